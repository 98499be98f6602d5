// Stands in for the Google Mobile Ads SDK's InterstitialAd (see FullScreenAd).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        loadAd(context, adUnitId, loadCallback, InterstitialAd::new);
    }

    /**
     * The activity goes unused; the library presents the ad there.
     */
    public void show(Activity activity) {
        showAd(null);
    }
}
