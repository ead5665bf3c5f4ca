/*
 * Turns a tap on a wallpaper row into a launch of FullPaperActivity, with five fields of the bound
 * holder passed as Intent extras and the activity started from the tapped view's context.
 */
package tech.zenvenor.screenpapers.adapters;

import android.content.Intent;
import android.view.View;

import tech.zenvenor.screenpapers.FullPaperActivity;

/**
 * opens FullPaperActivity with the clicked wallpaper's details
 */

public final class PaperClickListener implements View.OnClickListener {

    final PaperViewHolder holder;

    public PaperClickListener( PaperViewHolder holder ) {

        this.holder = holder;

    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent( v.getContext(), FullPaperActivity.class );

        // Fields are read from the holder at click time, so they belong to whatever item it is
        // bound to then. The receiving activity has to look up these exact key strings, spelled as
        // written.
        intent.putExtra( "popularty_count", holder.pc );
        intent.putExtra( "serial_number", holder.sn );
        intent.putExtra( "thumb_url", holder.thumb_url);
        intent.putExtra( "image_1_url", holder.image_1_url );
        intent.putExtra( "doc_id", holder.doc_id);

        v.getContext().startActivity(intent);

    }

}
