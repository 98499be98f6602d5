/*
 * Loads and shows AdMob rewarded ads for AdsManager's rewarded-video path. load reports through
 * RewardedAdListner and stores the ad in a static field on success. showRewardedVideo then shows
 * that stored ad and reports back through AdsManager.AdInternelCallback. Failed loads are counted
 * for the whole process, and after two, every load reports failure without a request, which sends
 * AdsManager to its interstitial fallback.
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
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.renberen.gfxtool.booster.ff.adsmanager.AdsManager;
import com.renberen.gfxtool.booster.ff.adsmanager.util.AdsIDs;

@Keep public class AdmobRewardedAd {
         private static int adFailedCount = 0;
         /**
          * Reports the earned reward to the caller as onAdShowed, so on this path onAdShowed means
          * the reward was earned, not that the ad appeared.
          */
         private static void handleUserEarnedReward(AdsManager.AdInternelCallback adInternelCallback, RewardItem reward) {
                 Log.d(                "TAG",
                         "The user earned the reward.");
                 reward.getAmount();
                 reward.getType();
                 adInternelCallback.onAdShowed();
         }
         
         /**
          * Set on a successful load and cleared when the ad is dismissed or fails to show.
          */
         static RewardedAd rewardedAd;
         
         /**
          * Unlike the interstitial wrapper, it does not reuse a cached ad: each call with a
          * nonblank ID and fewer than two failures sends a new request, and each path ends in one
          * listener call.
          */
         public static void load(Context context, RewardedAdListner rewardedAdListner) {
                 if (adFailedCount >= 2) {
                         rewardedAdListner.onAdFailedToLoad();
                         return;
                 }
                 String admobRewardedAdId = AdsIDs.getAdmobRewardedAd(context);
                 // A blank ID reports a failed load, so AdsManager falls back to the interstitial.
                 if (admobRewardedAdId.trim().isEmpty()) {
                         rewardedAdListner.onAdFailedToLoad();
                         return;
                 }
                 AdRequest adRequest = new AdRequest.Builder().build();
                 RewardedAd.load(context, admobRewardedAdId,
                         adRequest, new RewardedAdLoadCallback() {
                                 @Override
                                 public void onAdFailedToLoad(LoadAdError loadAdError) {
                
                                         Log.d("ContentValues", loadAdError.getMessage());
                                         rewardedAd = null;
                                         rewardedAdListner.onAdFailedToLoad();
                                         // Counted after the listener has run; once the count
                                         // reaches 2, the guard at the top of load reports failure
                                         // without sending a request.
                                         adFailedCount++;
                                 }
                
                                 @Override
                                 public void onAdLoaded(RewardedAd ad) {
                                         rewardedAd = ad;
                                         Log.d("ContentValues", "onAdLoaded");
                                         rewardedAdListner.onAdloaded();
                         
                                 }
                
                         });
                 
                 
         }
         
         /**
          * Expects rewardedAd to hold a loaded ad, which AdsManager provides by calling this only
          * from onAdloaded.
          */
         public static void showRewardedVideo(Activity activity, AdsManager.AdInternelCallback adInternelCallback) {
                 rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                         @Override
                         public void onAdFailedToShowFullScreenContent(AdError adError) {
                                 Log.d("ContentValues", "onAdFailedToShowFullScreenContent");
                                 rewardedAd = null;
                                 adInternelCallback.onAdFailedToShow();
                         }
         
                         @Override
                         public void onAdDismissedFullScreenContent() {
                                 rewardedAd = null;
                                 Log.d("ContentValues", "onAdDismissedFullScreenContent");
                                 adInternelCallback.onAdDismissed();
                         }
         
                         @Override
                         public void onAdShowedFullScreenContent() {
                                 // Only logs; the caller hears onAdShowed when the reward is
                                 // earned, through handleUserEarnedReward.
                                 Log.d("ContentValues", "onAdShowedFullScreenContent");
                         
                         }
                 });
         
                 rewardedAd.show(activity, rewardItem -> {
                         // Handle the reward.
                         AdmobRewardedAd.handleUserEarnedReward(adInternelCallback, rewardItem);
                 });
         }
         
         
         public interface RewardedAdListner {
                 void onAdFailedToLoad();
         
                 void onAdloaded();
         }
}
