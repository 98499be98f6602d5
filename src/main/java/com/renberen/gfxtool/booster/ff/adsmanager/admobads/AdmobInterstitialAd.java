/*
 * Keeps at most one loaded AdMob interstitial in a static field and shows it on request. load
 * fills the field asynchronously, and showInterstitial consumes it and reloads after a dismissal.
 * When nothing is cached, showInterstitial starts a load and reports onAdDismissed at once so the
 * caller continues. Load failures are counted for the whole process, and loading stops after two.
 */
package com.renberen.gfxtool.booster.ff.adsmanager.admobads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.renberen.gfxtool.booster.ff.adsmanager.AdsManager;
import com.renberen.gfxtool.booster.ff.adsmanager.util.AdsIDs;

@Keep
public class AdmobInterstitialAd {
        private static InterstitialAd interstitialAd = null;
        /**
         * Counts failed loads for the life of the process; nothing here resets it, so after the
         * second failure load returns immediately and every later showInterstitial ends with
         * onAdDismissed.
         */
        private static int adFailedCount = 0;
        
        
        /**
         * Returns without a request when an ad is already cached, when two loads have failed, or
         * when the configured ID is blank; otherwise the result arrives later through the callback
         * below.
         */
        public static void load(final Context context) {
                if (interstitialAd != null) return;
                if (adFailedCount >= 2) return;
                String admobInterstitialdAdId = AdsIDs.getAdmobInterstitialdAd(context);
                if (admobInterstitialdAdId.trim().isEmpty()) return;
        
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(context, admobInterstitialdAdId, adRequest,
                        new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                        // Handle the error
                                        Log.i(TAG, loadAdError.getMessage());
                                        interstitialAd = null;
                                        // Example: the first failure makes the count 1 and a later
                                        // load still tries; the second makes it 2, which the guard
                                        // at the top of load rejects from then on.
                                        adFailedCount++;
                                        String error =
                                                String.format(
                                                        "domain: %s, code: %d, message: %s",
                                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                        
                                }
                
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                        // The parameter shadows the field, so the class name is
                                        // needed to store the ad in the static field.
                                        AdmobInterstitialAd.interstitialAd = interstitialAd;
                                        Log.i(TAG, "onAdLoaded");
                        
                                }
                        });
        }
        
        public static void showInterstitial(Activity activity, AdsManager.AdCallback adCallback) {
                if (interstitialAd != null) {
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdClicked() {
                                        super.onAdClicked();
                                }
                
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        interstitialAd = null;
                                        // Preloads the next ad so a later showInterstitial can
                                        // display without waiting; the dismissal is reported after
                                        // the reload starts.
                                        load(activity.getApplicationContext());
                                        adCallback.onAdDismissed();
                        
                                }
                
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        interstitialAd = null;
                                        // No reload is started on a failed show; the next
                                        // showInterstitial call finds the field empty and loads
                                        // from its else branch.
                                        adCallback.onAdDismissed();
                                }
                
                                @Override
                                public void onAdImpression() {
                                        super.onAdImpression();
                                }
                
                                @Override
                                public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        adCallback.onAdShowed();
                        
                                }
                        });
                        interstitialAd.show(activity);
        
                } else {
                        // The ad requested here cannot serve this call, so the caller is released
                        // with onAdDismissed, and the ad serves a later call if it loads.
                        load(activity.getApplicationContext());
                        adCallback.onAdDismissed();
        
                }
        }
        
        public static boolean isAlreadyLoaded() {
                return interstitialAd != null;
        }
        
        private static final String TAG = "AdmobInterstitialAd";
}
