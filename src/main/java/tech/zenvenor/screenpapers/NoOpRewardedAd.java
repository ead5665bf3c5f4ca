package tech.zenvenor.screenpapers;

import android.app.Activity;

public final class NoOpRewardedAd extends N1.a_2 {
    final FullPaperActivity fullPaperActivity;

    @Override
   public void show(Activity activity) {
    }

    @Override
   public void setImmersiveMode(boolean immersiveModeEnabled) {
    }

    public D1.k_2 getFullScreenContentCallback() {
        return null;
    }

    @Override
   public void setFullScreenContentCallback(D1.k_2 callback) {
    }

    public D1.n_2 getOnPaidEventListener() {
        return null;
    }

    public void setOnPaidEventListener(D1.n_2 onPaidEventListener) {
    }

    @Override
    public D1.s_2 getResponseInfo() {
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
