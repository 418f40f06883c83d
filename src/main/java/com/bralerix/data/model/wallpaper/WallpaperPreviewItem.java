/*
 * Carries the one wallpaper the preview row shows and hands back the same reference.
 */
package com.bralerix.data.model.wallpaper;

import com.bralerix.data.model.Item;

/** The preview row: the chosen wallpaper. */
public final class WallpaperPreviewItem implements Item {
    /**
     * Null is allowed here; WallpaperKt.isLocked treats null as unlocked.
     */
    private final Wallpaper wallpaper;

    public WallpaperPreviewItem(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    public Wallpaper getWallpaper() {
        return wallpaper;
    }
}
