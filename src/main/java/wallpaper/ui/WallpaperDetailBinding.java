/*
 * A hand-written ViewBinding that holds a page's root FrameLayout and its two image views, a scene
 * image and a wallpaper image. getRoot returns the FrameLayout type, so callers need no cast.
 */
package wallpaper.ui;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/** Binding of layout wallpaper_detail_item: one page of the preview row. */
public final class WallpaperDetailBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AppCompatImageView sceneIV;
    public final AppCompatImageView wallpaperIV;

    public WallpaperDetailBinding(FrameLayout rootView, AppCompatImageView sceneIV, AppCompatImageView wallpaperIV) {
        this.rootView = rootView;
        this.sceneIV = sceneIV;
        this.wallpaperIV = wallpaperIV;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
