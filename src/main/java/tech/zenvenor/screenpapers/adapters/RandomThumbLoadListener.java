package tech.zenvenor.screenpapers.adapters;

import U0.A_2;

import android.graphics.drawable.Drawable;

/**
 * Hides a random-paper card's spinner once its thumbnail is ready. Both callbacks return false.
 */
public final class RandomThumbLoadListener implements g1.e_2 {
    final RandomAdapter randomAdapter;
    final PaperViewHolder viewHolder;

    public RandomThumbLoadListener(RandomAdapter randomAdapter, PaperViewHolder paperViewHolder) {
        this.randomAdapter = randomAdapter;
        this.viewHolder = paperViewHolder;
    }

    public boolean onResourceReady(Drawable drawable, Object model, h1.f_2 target, S0.a_2 dataSource, boolean isFirstResource) {
        this.viewHolder.progressBar_img.setVisibility(8);
        return false;
    }

    // Untyped entry point of the listener; forwards to the Drawable overload.
    @Override
    public boolean onResourceReady(Object resource, Object model, h1.f_2 target, S0.a_2 dataSource, boolean isFirstResource) {
        return onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
    }

    @Override
    public boolean onLoadFailed(A_2 exception, Object model, h1.f_2 target, boolean isFirstResource) {
        return false;
    }
}
