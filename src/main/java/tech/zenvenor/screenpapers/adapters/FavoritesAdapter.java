/*
 * ListAdapter over FavModel rows. Each bind copies the row's ids and URL into a FavoriteViewHolder
 * and loads the paper URL into its parallax image, centre-cropped at 300 by 600 pixels.
 * FavoritesDiffCallback diffs list changes. FavoriteItemClickListener reads the click listener set
 * here on each tap.
 */
package tech.zenvenor.screenpapers.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import tech.zenvenor.screenpapers.R;
import tech.zenvenor.screenpapers.android_room.FavModel;

public final class FavoritesAdapter extends ListAdapter {
    /**
     * One stateless callback instance is shared by every adapter.
     */
    private static final DiffUtil.ItemCallback DIFF_CALLBACK = new FavoritesDiffCallback();

    ItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The raw ListAdapter passes a plain ViewHolder. Holders come from onCreateViewHolder, so
        // the cast holds.
        onBindViewHolder((FavoriteViewHolder) holder, i);
    }

    public void onBindViewHolder(FavoriteViewHolder favoriteViewHolder, int i) {
        // getItem returns Object because ListAdapter is used raw, hence the cast.
        FavModel item = (FavModel) getItem(i);
        favoriteViewHolder.doc_id = item.getDoc_id();
        favoriteViewHolder.paper_url = item.getPaper_url();
        favoriteViewHolder.time_stamp = item.getTime_stamp();
        RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop());
        Glide.with(favoriteViewHolder.itemView.getContext()).load(favoriteViewHolder.paper_url).listener(new FavoriteThumbLoadListener(this, favoriteViewHolder)).apply(requestOptions.override(300, 600)).into(favoriteViewHolder.getBackgroundImage());
        favoriteViewHolder.getBackgroundImage().reuse();
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FavoriteViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_paper, viewGroup, false));
    }

    public FavoritesAdapter() {
        super(DIFF_CALLBACK);
    }

    public FavModel getFavAt(int i) {
        return (FavModel) getItem(i);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        // This may be left null; taps then do nothing.
        this.listener = itemClickListener;
    }
}
