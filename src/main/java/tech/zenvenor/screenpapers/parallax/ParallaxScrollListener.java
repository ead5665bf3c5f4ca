/*
 * Scroll listener that moves the images of parallax holders on every scroll, then passes both
 * callbacks on to the listener stored in the parallax list.
 */
package tech.zenvenor.screenpapers.parallax;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ParallaxScrollListener extends RecyclerView.OnScrollListener {

    final ParallaxRecyclerView recyclerView;

    public ParallaxScrollListener(ParallaxRecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (this.recyclerView.scrollListener != null) {
            this.recyclerView.scrollListener.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Only views currently attached as children are visited, so off-screen holders are not
        // translated.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (viewHolder instanceof ParallaxViewHolder)
                ((ParallaxViewHolder) viewHolder).animateImage();
        }
        // The caller's listener hears each scroll only after the images have moved.
        if (this.recyclerView.scrollListener != null) {
            this.recyclerView.scrollListener.onScrolled(recyclerView, dx, dy);
        }
    }
}
