package thememanager;

import theme.ThemeManager;

/**
 * A theme archive download, held as ThemeManager.currentTask while it runs. The downloader checks
 * cancelled between chunks and stops.
 */
public class ThemeDownloadTask {
    public final String packageName;
    public volatile boolean cancelled;

    public ThemeDownloadTask(String packageName) {
        this.packageName = packageName;
    }

    public void cancel(Object reason) {
        cancelled = true;
        ThemeManager manager = ThemeManager.Holder.INSTANCE;
        if (manager.currentTask == this) {
            manager.currentTask = null;
        }
    }
}
