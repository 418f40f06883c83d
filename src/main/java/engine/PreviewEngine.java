package engine;

/** The effect engine a preview may run; no theme here carries effects. */
public final class PreviewEngine {
}
