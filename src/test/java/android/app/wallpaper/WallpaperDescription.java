package android.app.wallpaper;

/**
 * Test class path only. Robolectric 4.18.1's ShadowWallpaperManager names this API 36 type in its
 * methods; the SDK 35 android-all jar lacks it, so any use of WallpaperManager under SDK 35 fails
 * with NoClassDefFoundError while the shadow is read. An empty class lets the shadow load.
 */
public final class WallpaperDescription {
}
