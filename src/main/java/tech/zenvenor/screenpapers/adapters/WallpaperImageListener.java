package tech.zenvenor.screenpapers.adapters;

import U0.A_2;

import android.graphics.drawable.Drawable;

/**
 * Image load listener for the adapter; leaves both outcomes to the default handling
 */

public final class WallpaperImageListener implements g1.e_2<Drawable> {

    final WallpaperAdapter adapter;

    public WallpaperImageListener(WallpaperAdapter adapter) {

        this.adapter = adapter;

    }

    /**
     * Returning false leaves a failed load to the image loader's default handling.
     */
    @Override
    public boolean onLoadFailed(A_2 e, Object model, h1.f_2 target, boolean isFirstResource) {

        return false;

    }

    /**
     * Returning false leaves a finished load to the default handling as well, so the loader still
     * shows the image.
     */
    @Override
    public boolean onResourceReady(Drawable resource, Object model, h1.f_2 target, S0.a_2 dataSource, boolean isFirstResource) {

        return false;

    }

}
