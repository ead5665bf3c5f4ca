/*
 * Click handler for a favourites row. It reports the row's FavModel to the adapter's
 * ItemClickListener, then opens FullPaperActivity with the row's paper URL and document id.
 */
package tech.zenvenor.screenpapers.adapters;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import tech.zenvenor.screenpapers.FullPaperActivity;

public final class FavoriteItemClickListener implements View.OnClickListener {
    final FavoriteViewHolder favoriteViewHolder;
    final FavoritesAdapter favoritesAdapter;
    final View itemView;

    public FavoriteItemClickListener(FavoriteViewHolder favoriteViewHolder, FavoritesAdapter favoritesAdapter, View view) {
        this.favoriteViewHolder = favoriteViewHolder;
        this.favoritesAdapter = favoritesAdapter;
        this.itemView = view;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time, because it may have changed since the holder was
        // created.
        int adapterPosition = this.favoriteViewHolder.getAdapterPosition();
        // NO_POSITION means the holder has no current adapter position. In that case, or with no
        // listener set, the tap does nothing, not even open the full view.
        if (this.favoriteViewHolder.favoritesAdapter.listener == null || adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // When FavoriteViewHolder builds this listener, favoritesAdapter and
        // favoriteViewHolder.favoritesAdapter are the same adapter. The listener runs before the
        // activity starts.
        this.favoriteViewHolder.favoritesAdapter.listener.onItemClick(this.favoritesAdapter.getFavAt(adapterPosition));
        Intent intent = new Intent(this.itemView.getContext(), FullPaperActivity.class);
        // The extras come from holder fields set during bind, not from the FavModel passed to the
        // listener.
        intent.putExtra("image_1_url", this.favoriteViewHolder.paper_url);
        intent.putExtra("doc_id", this.favoriteViewHolder.doc_id);
        this.itemView.getContext().startActivity(intent);
    }
}
