// Stands in for the Google Mobile Ads SDK's LoadAdError, the error of a failed load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    // The error that a load reports when its ad unit id is null or blank; null when the id is set.
    static LoadAdError forAdUnitId(String adUnitId) {
        return adUnitId == null || adUnitId.trim().isEmpty()
                ? new LoadAdError(1, "Invalid request: the ad unit id is empty.", "com.google.android.gms.ads") : null;
    }
}
