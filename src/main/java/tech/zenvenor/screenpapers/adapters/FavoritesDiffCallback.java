/*
 * Diff rules for the favourites list. The typed overloads do the work, and the Object overrides
 * cast to FavModel and forward to them.
 */
package tech.zenvenor.screenpapers.adapters;

import androidx.recyclerview.widget.DiffUtil;

import tech.zenvenor.screenpapers.android_room.FavModel;

public final class FavoritesDiffCallback extends DiffUtil.ItemCallback {
    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return areContentsTheSame((FavModel) oldItem, (FavModel) newItem);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return areItemsTheSame((FavModel) oldItem, (FavModel) newItem);
    }

    /**
     * The same row of the favourites table is the same item, whatever its contents.
     */
    public boolean areItemsTheSame(FavModel favModel, FavModel favModel2) {
        return favModel.getId() == favModel2.getId();
    }

    public FavoritesDiffCallback() {
    }

    public boolean areContentsTheSame(FavModel favModel, FavModel favModel2) {
        // equals is called on the old item's values, so those must be non-null. A change in any of
        // doc_id, paper_url or time_stamp makes the row rebind.
        return favModel.getDoc_id().equals(favModel2.getDoc_id()) && favModel.getPaper_url().equals(favModel2.getPaper_url()) && favModel.getTime_stamp().equals(favModel2.getTime_stamp());
    }
}
