package themepreview;

/** The effect theme a preview's engine draws; no theme here carries effects. */
public final class PreviewTheme {
}
