package tech.zenvenor.screenpapers.adapters;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;

/**
 * Image load listener for the adapter; leaves both outcomes to the default handling
 *
 * Attached to every wallpaper thumbnail load. Both callbacks return false and change nothing, so
 * default display and error handling apply.
 */
public final class WallpaperImageListener implements RequestListener {

    final WallpaperAdapter adapter;

    public WallpaperImageListener(WallpaperAdapter adapter) {

        this.adapter = adapter;

    }

    /**
     * Returning false leaves a failed load to the image loader's default handling.
     */
    @Override // com.bumptech.glide.request.RequestListener
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {

        return false;

    }

    /**
     * Returning false leaves a finished load to the default handling as well, so the loader still
     * shows the image.
     */
    public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

        return false;

    }

    // Untyped entry point of the listener; forwards to the Drawable overload.
    @Override // com.bumptech.glide.request.RequestListener
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
    }

}
