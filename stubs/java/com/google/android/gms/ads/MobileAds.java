// Stand-in for the Mobile Ads start call: starts no ad service, only reports that it is done.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdsInitStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {

    private MobileAds() {
    }

    /**
     * The listener hears onInitializationComplete later on the main thread, once per call.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new AdsInitStatus()));
    }
}
