/*
 * Wraps an AdMob rewarded interstitial held in one static field. load fills the field
 * asynchronously unless an ad is already cached or the ID is blank, and showRewardedInterstitial
 * shows the ad and clears the field. Results go to AdsManager.AdInternelCallback, which gets
 * onAdShowed when the ad appears, while the reward itself is only logged. Unlike the interstitial
 * wrapper there is no failure limit and no reload after a show, so another ad is ready only after
 * load is called again.
 */
package com.renberen.gfxtool.booster.ff.adsmanager.admobads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.renberen.gfxtool.booster.ff.adsmanager.AdsManager;
import com.renberen.gfxtool.booster.ff.adsmanager.util.AdsIDs;

@Keep( ) public class AdmobRewardedInterstitialAd {
         
         /**
          * Null means no ad is ready; it is cleared after a dismissal or a failed show so a used
          * ad is not shown again.
          */
         private static RewardedInterstitialAd rewardedInterstitialAd;
         
         
         /**
          * Failures only clear the field, so a later call with a nonblank ID sends a new request.
          */
         public static void load(Context context) {
                 if (rewardedInterstitialAd != null) return;
                 String admobRewardedInterstitialdAdId = AdsIDs.getAdmobRewardedInterstitialdAd(context);
                 if (admobRewardedInterstitialdAdId.trim().isEmpty()) return;
                 AdRequest adRequest = new AdRequest.Builder().build();
         
                 // Load an ad.
                 RewardedInterstitialAd.load(context, admobRewardedInterstitialdAdId,
                         adRequest, new RewardedInterstitialAdLoadCallback() {
                 
                                 @Override
                                 public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                                         Log.d("ContentValues", "onAdLoaded");
                                         rewardedInterstitialAd = ad;
                                 }
                 
                 
                                 @Override
                                 public void onAdFailedToLoad(LoadAdError loadAdError) {
                         
                                         Log.d("ContentValues", "onAdFailedToLoad: " + loadAdError.getMessage());
                                         rewardedInterstitialAd = null;
                         
                                 }
                         });
                 
                 
         }
         
         
         public static void showRewardedInterstitial(Activity activity, AdsManager.AdInternelCallback adInternelCallback) {
                 
                 // With nothing cached, the caller gets onAdFailedToShow at once, and no load is
                 // started for the next attempt.
                 if (rewardedInterstitialAd == null) {
                         Log.d("ContentValues", "The rewarded interstitial ad wasn't ready yet.");
                         adInternelCallback.onAdFailedToShow();
                         return;
                 }
                 rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                         @Override
                         public void onAdFailedToShowFullScreenContent(AdError adError) {
                                 Log.d("ContentValues", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                                 rewardedInterstitialAd = null;
                                 adInternelCallback.onAdFailedToShow();
                         
                         }
                 
                 
                         @Override
                         public void onAdDismissedFullScreenContent() {
                                 // Cleared without reloading; isAlreadyLoaded returns false until
                                 // load is called again and succeeds.
                                 rewardedInterstitialAd = null;
                                 Log.d("ContentValues", "onAdDismissedFullScreenContent");
                                 adInternelCallback.onAdDismissed();
                         }
                 
                 
                         @Override
                         public void onAdShowedFullScreenContent() {
                                 Log.d("ContentValues", "onAdShowedFullScreenContent");
                                 // Here onAdShowed fires when the ad appears, whereas the
                                 // rewarded-ad wrapper fires it when the reward is earned.
                                 adInternelCallback.onAdShowed();
                         
                         
                         }
                 
         
         
                 });
                 
                 // The reward is only logged; the callback is not told whether it was earned.
                 rewardedInterstitialAd.show(activity, new OnUserEarnedRewardListener() {
                         @Override
                         public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                 // Handle the reward.
                                 Log.d("ContentValues", "The user earned the reward.");
                         
                         }
                 });
                 
                 
         }
         
         
         /**
          * Lets callers check before showing, instead of landing in the immediate onAdFailedToShow
          * path.
          */
         public static boolean isAlreadyLoaded() {
                 return rewardedInterstitialAd != null;
         }
         
         
}
