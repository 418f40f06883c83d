package thememanager;

import theme.ThemeManager;

/** A theme archive download, held as ThemeManager.currentTask; cancelling it clears that slot. */
public class ThemeDownloadTask {
    public void cancel(Object reason) {
        ThemeManager manager = ThemeManager.Holder.INSTANCE;
        if (manager.currentTask == this) {
            manager.currentTask = null;
        }
    }
}
