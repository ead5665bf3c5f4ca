/*
 * Tap handler for SecondPaperViewHolder rows: builds an Intent to FullPaperActivity that carries
 * the row's details and starts it from the clicked view's context.
 */
package tech.zenvenor.screenpapers.adapters;

import android.content.Intent;
import android.view.View;

import tech.zenvenor.screenpapers.FullPaperActivity;

/**
 * opens FullPaperActivity with the clicked wallpaper's details
 */

public final class SecondPaperClickListener implements View.OnClickListener {

    final SecondPaperViewHolder holder;

    public SecondPaperClickListener( SecondPaperViewHolder holder ) {

        this.holder = holder;

    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent( v.getContext(), FullPaperActivity.class );

        // Uses the same five extra keys as PaperClickListener, read from the holder when it is
        // tapped, so the receiving activity treats both row kinds alike.
        intent.putExtra( "popularty_count", holder.pc );
        intent.putExtra( "serial_number", holder.sn );
        intent.putExtra( "image_1_url", holder.image_1_url );
        intent.putExtra( "thumb_url", holder.thumb_url);
        intent.putExtra( "doc_id", holder.doc_id);

        v.getContext().startActivity(intent);

    }

}
