package tech.zenvenor.screenpapers.adapters;

import U0.A_2;

import android.graphics.drawable.Drawable;

/**
 * Attached to every wallpaper thumbnail load. Both callbacks return false and change nothing, so
 * default display and error handling apply.
 */
final class WallpaperImageListener implements g1.e_2 {
    final WallpaperAdapter wallpaperAdapter;

    @Override // g1.e_2
    public boolean onLoadFailed(A_2 exception, Object model, h1.f_2 target, boolean isFirstResource) {
        return false;
    }

    public boolean onResourceReady(Drawable drawable, Object model, h1.f_2 target, S0.a_2 dataSource, boolean isFirstResource) {
        return false;
    }

    // Untyped entry point of the listener; forwards to the Drawable overload.
    @Override // g1.e_2
    public boolean onResourceReady(Object resource, Object model, h1.f_2 target, S0.a_2 dataSource, boolean isFirstResource) {
        return onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
    }

    WallpaperImageListener(WallpaperAdapter wallpaperAdapter) {
        this.wallpaperAdapter = wallpaperAdapter;
    }
}
