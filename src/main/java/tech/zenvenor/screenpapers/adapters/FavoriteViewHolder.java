/*
 * Holder for a favourites row, built on ParallaxViewHolder. FavoritesAdapter fills doc_id,
 * paper_url and time_stamp on each bind, and the FavoriteItemClickListener wired at creation reads
 * them when the row is tapped.
 */
package tech.zenvenor.screenpapers.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import tech.zenvenor.screenpapers.R;
import tech.zenvenor.screenpapers.parallax.ParallaxViewHolder;

public final class FavoriteViewHolder extends ParallaxViewHolder {
    String doc_id;
    final FavoritesAdapter favoritesAdapter;
    String paper_url;
    TextView textViewPriority;
    String time_stamp;
    ProgressBar progressBar_img;

    @Override // tech.zenvenor.screenpapers.parallax.ParallaxViewHolder
    public int getParallaxImageId() {
        // The parallax image is the main_random_image view of the inflated item_paper layout.
        return R.id.main_random_image;
    }

    public FavoriteViewHolder(FavoritesAdapter favoritesAdapter, View view) {
        super(view);
        this.favoritesAdapter = favoritesAdapter;
        this.progressBar_img = view.findViewById(R.id.progressbar);
        view.setOnClickListener(new FavoriteItemClickListener(this, favoritesAdapter, view));
    }
}
