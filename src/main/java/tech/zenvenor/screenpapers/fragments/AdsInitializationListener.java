/*
 * Callback that the ad SDK calls once its initialization completes, built with and holding a
 * reference to the WallpaperFragment it serves.
 */
package tech.zenvenor.screenpapers.fragments;

import ads.AdsInitStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitializationListener implements OnInitializationCompleteListener {
    final WallpaperFragment fragment;

    public void onInitializationComplete(AdsInitStatus initializationStatus) {
    }

    public AdsInitializationListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }
}
