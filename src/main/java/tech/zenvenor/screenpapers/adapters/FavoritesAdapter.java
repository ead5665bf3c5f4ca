package tech.zenvenor.screenpapers.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.L0_2;
import androidx.recyclerview.widget.Z_2;
import androidx.recyclerview.widget.v_2;

import tech.zenvenor.screenpapers.android_room.FavModel;

/**
 * List adapter for Room favorites, diffed with FavoritesDiffCallback. listener is package-visible
 * so click handlers read it directly.
 */
public final class FavoritesAdapter extends Z_2 {
    private static final v_2 DIFF_CALLBACK = new FavoritesDiffCallback();

    ItemClickListener listener;

    @Override
    public void onBindViewHolder(L0_2 holder, int i) {
        // Untyped bind entry point; forwards to the FavoriteViewHolder overload.
        onBindViewHolder((FavoriteViewHolder) holder, i);
    }

    public void onBindViewHolder(FavoriteViewHolder favoriteViewHolder, int i) {
        FavModel item = (FavModel) getItem(i);
        favoriteViewHolder.doc_id = item.getDoc_id();
        favoriteViewHolder.paper_url = item.getPaper_url();
        favoriteViewHolder.time_stamp = item.getTime_stamp();
        g1.f_2 requestOptions = (g1.f_2) new g1.f_2().r(new b1.h_2());
        // Loads paper_url itself, not a separate thumbnail URL, sized 300 x 600.
        com.bumptech.glide.b_2.e(favoriteViewHolder.itemView.getContext()).c(favoriteViewHolder.paper_url).A(new FavoriteThumbLoadListener(this, favoriteViewHolder)).a((g1.f_2) requestOptions.h(300, 600)).y(favoriteViewHolder.getBackgroundImage());
        favoriteViewHolder.getBackgroundImage().reuse();
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FavoriteViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(2131493004, viewGroup, false));
    }

    public FavoritesAdapter() {
        super(DIFF_CALLBACK);
    }

    /**
     * i must be a valid position. The click handler passes the holder's current adapter position
     * after checking it is not -1.
     */
    public FavModel getFavAt(int i) {
        return (FavModel) getItem(i);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }
}
