/*
 * Glide listener for one favourites thumbnail. When the request finishes, whether it succeeds or
 * fails, it hides the progress bar of the holder it was built for. Both callbacks return false.
 */
package tech.zenvenor.screenpapers.adapters;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class FavoriteThumbLoadListener implements RequestListener {
    final FavoritesAdapter favoritesAdapter;
    final FavoriteViewHolder holder;

    public FavoriteThumbLoadListener(FavoritesAdapter favoritesAdapter, FavoriteViewHolder favoriteViewHolder) {
        this.favoritesAdapter = favoritesAdapter;
        this.holder = favoriteViewHolder;
    }

    /**
     * Typed overload, reached through the Object overload below.
     */
    public boolean onResourceReady(Drawable drawable, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        this.holder.progressBar_img.setVisibility(View.GONE);
        // False keeps Glide's own step of placing the drawable in the target.
        return false;
    }

    // Untyped entry point of the listener; forwards to the Drawable overload.
    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        // Hiding the bar on failure keeps a spinner from staying over a broken image.
        this.holder.progressBar_img.setVisibility(View.GONE);
        // False keeps Glide's default failure handling.
        return false;
    }
}
