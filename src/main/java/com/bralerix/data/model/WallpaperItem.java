package com.bralerix.data.model;

import com.bralerix.data.model.wallpaper.Wallpaper;

/** A row of the other wallpapers under the preview. */
public final class WallpaperItem implements Item {
    private final Wallpaper wallpaper;

    public WallpaperItem(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    public Wallpaper getWallpaper() {
        return wallpaper;
    }
}
