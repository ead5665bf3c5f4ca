/*
 * On click, closes the FullPaperActivity it was built with, then calls that activity's
 * show_customaod_ad().
 */
package tech.zenvenor.screenpapers;

import android.view.View;

public final class CloseFullPaperClickListener implements View.OnClickListener {
    final FullPaperActivity fullPaperActivity;

    @Override
   public void onClick(View v) {
        // finish() only schedules the close, so the next call still runs on a live activity.
        fullPaperActivity.finish();
        fullPaperActivity.show_customaod_ad();
    }

    public CloseFullPaperClickListener(FullPaperActivity fullPaperActivity) {

        this.fullPaperActivity = fullPaperActivity;
    }
}
