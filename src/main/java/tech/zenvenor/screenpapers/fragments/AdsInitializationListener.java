package tech.zenvenor.screenpapers.fragments;

import ads.AdsInitStatus;

public final class AdsInitializationListener {
    final WallpaperFragment fragment;

    /**
     * The initialization status is received but not used.
     */
    public void onInitializationComplete(AdsInitStatus initializationStatus) {
    }

    public AdsInitializationListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }
}
