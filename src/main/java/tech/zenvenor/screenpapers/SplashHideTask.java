/*
 * Runnable that hides MainActivity's splash image and clears its bitmap, so the view no longer
 * holds a reference to it.
 */
package tech.zenvenor.screenpapers;

import android.view.View;

public final class SplashHideTask implements Runnable {
    final MainActivity mainActivity;

    public SplashHideTask(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        this.mainActivity.splash.setVisibility(View.GONE);
        this.mainActivity.splash.setImageBitmap(null);
    }
}
