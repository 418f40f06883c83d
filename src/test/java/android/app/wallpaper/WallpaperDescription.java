package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18.1's wallpaper shadow names this API-36 class in its method
 * signatures, which SDK 35 lacks; an empty class lets WallpaperManager load under SDK 35.
 */
public final class WallpaperDescription {
}
