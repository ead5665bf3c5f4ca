/*
 * Holder for the second wallpaper row type, with the same fields as PaperViewHolder, that
 * registers a SecondPaperClickListener on its root view.
 */
package tech.zenvenor.screenpapers.adapters;

import android.view.View;
import android.widget.ProgressBar;

import tech.zenvenor.screenpapers.R;
import tech.zenvenor.screenpapers.parallax.ParallaxViewHolder;

/**
 * holds the views and data of one wallpaper item
 */

public final class SecondPaperViewHolder extends ParallaxViewHolder {

    ProgressBar progressBar_img;
    Integer pc;
    Integer sn;
    String thumb_url;
    String image_1_url;
    String doc_id;

    public SecondPaperViewHolder( View itemView) {

        super(itemView);

        progressBar_img = itemView.findViewById(R.id.progress_img);

        // Passing the holder itself lets the listener read whichever item the recycled holder is
        // bound to at tap time.
        itemView.setOnClickListener( new SecondPaperClickListener( this ) );

    }

    @Override
    public int getParallaxImageId() {
        return R.id.image;
    }

}
