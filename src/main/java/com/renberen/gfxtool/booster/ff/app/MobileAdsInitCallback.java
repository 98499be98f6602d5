package com.renberen.gfxtool.booster.ff.app;

import z3.b_2;
import z3.c_2;

/**
 * This callback is handed to MobileAds.initialize in App.onCreate and forwards the status to
 * App.onMobileAdsInitialized.
 */
public final class MobileAdsInitCallback implements c_2 {
    @Override
    public final void a(b_2 initializationStatus) {
        App.onMobileAdsInitialized(initializationStatus);
    }
}
