// Stand-in for the Mobile Ads listener told when the ads start call is done.
package com.google.android.gms.ads.initialization;

import ads.AdsInitStatus;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(AdsInitStatus initializationStatus);
}
