/*
 * A FullScreenAd that does nothing: show displays nothing, the setters discard what they get, and
 * every getter returns null, so getFullScreenContentCallback stays null even after a callback is
 * set. Callers that read getResponseInfo or getAdUnitId must handle null.
 */
package tech.zenvenor.screenpapers;

import android.app.Activity;

import ads.FullScreenAd;
import ads.FullScreenContentCallback;
import ads.OnPaidEventListener;
import ads.ResponseInfo;

public final class NoOpRewardedAd extends FullScreenAd {
    final FullPaperActivity fullPaperActivity;

    @Override
   public void show(Activity activity) {
    }

    @Override
   public void setImmersiveMode(boolean immersiveModeEnabled) {
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return null;
    }

    @Override
   public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return null;
    }

    public void setOnPaidEventListener(OnPaidEventListener onPaidEventListener) {
    }

    @Override
    public ResponseInfo getResponseInfo() {
        return null;
    }

    public String getAdUnitId() {
        return null;
    }

    public NoOpRewardedAd(FullPaperActivity fullPaperActivity) {
        super();
        this.fullPaperActivity = fullPaperActivity;
    }
}
