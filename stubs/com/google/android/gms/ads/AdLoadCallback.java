// Stands in for the Google Mobile Ads SDK's AdLoadCallback, the base of the full-screen ads' load
// callbacks; both methods are empty.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
