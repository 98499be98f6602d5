/*
 * Adapter passed to MobileAds.initialize in App.onCreate; when the SDK finishes starting, it
 * forwards the status to App.onMobileAdsInitialized.
 */
package com.renberen.gfxtool.booster.ff.app;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAdsInitCallback implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        App.onMobileAdsInitialized(initializationStatus);
    }
}
