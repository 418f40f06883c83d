package visibility;

/**
 * Whether a screen that tracks it is in the foreground (between its onStart and onStop).
 */
public final class ForegroundTracker {
    public static volatile boolean foreground;

    public static void setForeground(boolean value) {
        foreground = value;
    }

    private ForegroundTracker() {
    }
}
