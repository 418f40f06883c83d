package com.bralerix.data.model.wallpaper;

public final class WallpaperKt {
    /** No wallpaper is never locked. */
    public static boolean isLocked(Wallpaper wallpaper) {
        return wallpaper != null && wallpaper.locked;
    }
}
