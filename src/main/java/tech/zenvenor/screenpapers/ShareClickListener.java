/*
 * Forwards a tap to the activity's sharePaper, passing drawable_bitmap as it is when the tap
 * happens, not when the listener is built.
 */
package tech.zenvenor.screenpapers;

import android.view.View;

/**
 * Shares the loaded full image (drawable_bitmap) through sharePaper.
 */
public final class ShareClickListener implements View.OnClickListener {
    final FullPaperActivity fullPaperActivity;

    @Override
   public void onClick(View v) {
        fullPaperActivity.sharePaper(fullPaperActivity.drawable_bitmap);
    }

    public ShareClickListener(FullPaperActivity fullPaperActivity) {

        this.fullPaperActivity = fullPaperActivity;
    }
}
