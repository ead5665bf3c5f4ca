package tech.zenvenor.screenpapers.adapters;

import U0.A_2;

import android.graphics.drawable.Drawable;

/**
 * Hides a category card's spinner whether the thumbnail loads or fails. Both paths return false,
 * so normal handling of the result continues.
 */
public final class CategoryThumbLoadListener implements g1.e_2 {
    final CategoriesAdpater categoriesAdapter;
    final CategoryViewHolder viewHolder;

    public CategoryThumbLoadListener(CategoriesAdpater categoriesAdapter, CategoryViewHolder categoryViewHolder) {
        this.categoriesAdapter = categoriesAdapter;
        this.viewHolder = categoryViewHolder;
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
        this.viewHolder.progressBar_img.setVisibility(8);
        return false;
    }
}
