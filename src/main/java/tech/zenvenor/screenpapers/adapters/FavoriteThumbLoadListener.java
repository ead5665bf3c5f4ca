package tech.zenvenor.screenpapers.adapters;

import U0.A_2;

import android.graphics.drawable.Drawable;

/**
 * Hides a favorite card's spinner whether the image loads or fails. Both callbacks return false.
 */
public final class FavoriteThumbLoadListener implements g1.e_2 {
    final FavoritesAdapter favoritesAdapter;
    final FavoriteViewHolder holder;

    public FavoriteThumbLoadListener(FavoritesAdapter favoritesAdapter, FavoriteViewHolder favoriteViewHolder) {
        this.favoritesAdapter = favoritesAdapter;
        this.holder = favoriteViewHolder;
    }

    public boolean onResourceReady(Drawable drawable, Object model, h1.f_2 target, S0.a_2 dataSource, boolean isFirstResource) {
        this.holder.progressBar_img.setVisibility(8);
        return false;
    }

    // Untyped entry point of the listener; forwards to the Drawable overload.
    @Override
    public boolean onResourceReady(Object resource, Object model, h1.f_2 target, S0.a_2 dataSource, boolean isFirstResource) {
        return onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
    }

    @Override
    public boolean onLoadFailed(A_2 exception, Object model, h1.f_2 target, boolean isFirstResource) {
        this.holder.progressBar_img.setVisibility(8);
        return false;
    }
}
