/*
 * Swipe handler for the favorites grid. A swiped card is looked up in the adapter and deleted
 * through FavViewModel. The row then disappears once the observed list changes.
 */
package tech.zenvenor.screenpapers.fragments;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import tech.zenvenor.screenpapers.adapters.FavoritesAdapter;

public final class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    final FavoritesFragment fragment;
    final FavoritesAdapter adapter;

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false rejects every move, so cards cannot be reordered by dragging.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The holder's adapter position picks the FavModel to delete; the direction is ignored, so
        // left and right swipes both delete.
        fragment.favViewModel.delete(adapter.getFavAt(viewHolder.getAdapterPosition()));
    }

    public SwipeToDeleteCallback(FavoritesFragment fragment, int dragDirs, int swipeDirs, FavoritesAdapter adapter) {
        super(dragDirs, swipeDirs);
        this.fragment = fragment;
        this.adapter = adapter;
    }
}
