/*
 * Click handler that closes the CustomAodAds screen passed to its constructor by calling finish()
 * on it.
 */
package tech.zenvenor.screenpapers;

import android.view.View;

public final class CloseAodAdsClickListener implements View.OnClickListener {
    final CustomAodAds popup;

    public CloseAodAdsClickListener(CustomAodAds popup) {

        this.popup = popup;
    }

    @Override
   public void onClick(View v) {
        popup.finish();
    }
}
