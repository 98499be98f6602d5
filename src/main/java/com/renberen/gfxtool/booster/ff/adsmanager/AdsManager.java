/*
 * Routes ad requests from the app to the AdMob wrappers, after checking for a network connection
 * and for AdMob initialization. showAd runs interstitials directly and tries a rewarded video
 * first, falling back to an interstitial when that fails. showBannerAd and showNativeAdvanced hand
 * a container view to AdmobUtil. When offline, full-screen requests end with onAdDismissed and ad
 * views are hidden. init must run first, since every show method returns early while
 * AdmobUtil.isAdmobInitialized is false.
 */
package com.renberen.gfxtool.booster.ff.adsmanager;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import callbacks.NativeAdCallback;

import com.renberen.gfxtool.booster.ff.adsmanager.admobads.AdmobInterstitialAd;
import com.renberen.gfxtool.booster.ff.adsmanager.admobads.AdmobRewardedAd;
import com.renberen.gfxtool.booster.ff.adsmanager.connectivity.NetworkUtils;
import com.renberen.gfxtool.booster.ff.adsmanager.util.AdmobUtil;

@Keep
public class AdsManager {
    /**
     * Ad-type codes passed to showAd; its switch handles only INTERSTITIAL and REWARDED_VIDEO.
     */
    public static final int ADMOB = 1;
    public static final int INTERSTITIAL = 2;
    public static final int REWARDED_INTERSTITIAL = 3;
    public static final int REWARDED_VIDEO = 4;
    public static final int BANNER = 5;
    public static final int NATIVE_ADVANCED = 6;

    private static boolean isDebug() {
        return false;
    }

    public static void init(Context context) {
        AdmobUtil.init(context);
    }

    /**
     * Both guards report onAdDismissed straight away, so a caller that waits on the callback
     * before moving on is released even when no ad can be shown.
     */
    public static void showAd(Activity activity, int type, AdCallback adCallback) {
        if (!NetworkUtils.isConnected(activity)) {
            adCallback.onAdDismissed();
            return;
        }

        if (!AdmobUtil.isAdmobInitialized) {
            adCallback.onAdDismissed();
            return;
        }

        switch (type) {
            case INTERSTITIAL:
                AdmobInterstitialAd.showInterstitial(activity, new AdCallback() {
                    @Override
                    public void onAdDismissed() {
                        adCallback.onAdDismissed();
                    }

                    @Override
                    public void onAdShowed() {
                        adCallback.onAdShowed();
                    }
                });
                break;
            case REWARDED_VIDEO:
                // Falls back to an interstitial when the rewarded video cannot be loaded or shown.
                AdmobUtil.loadRewardedVideoAd(activity, new AdmobRewardedAd.RewardedAdListner() {
                    @Override
                    public void onAdFailedToLoad() {
                        // Re-entering showAd repeats the connectivity and initialization checks
                        // before the interstitial; if no interstitial is cached, the caller
                        // receives onAdDismissed at once.
                        showAd(activity, INTERSTITIAL, adCallback);
                    }

                    @Override
                    public void onAdloaded() {
                        // Called only after the load listener reports success, which matches
                        // showRewardedVideo's precondition that a rewarded ad is already cached.
                        AdmobRewardedAd.showRewardedVideo(activity, new AdInternelCallback() {
                            @Override
                            public void onAdFailedToShow() {
                                showAd(activity, INTERSTITIAL, adCallback);
                            }

                            @Override
                            public void onAdDismissed() {
                                adCallback.onAdDismissed();
                            }

                            @Override
                            public void onAdShowed() {
                                adCallback.onAdShowed();
                            }
                        });
                    }
                });
                break;

        }
    }


    /**
     * Offline, the slot is hidden; before initialization the method returns without touching
     * visibility, so the view keeps whatever state the layout gave it.
     */
    public static void showBannerAd(final Activity activity, View view) {
        if (!NetworkUtils.isConnected(activity)) {
            view.setVisibility(View.GONE);
            return;
        }

        if (!AdmobUtil.isAdmobInitialized) {
            return;
        }

        view.setVisibility(View.VISIBLE);
        AdmobUtil.showBanner(activity, view);


    }

    /**
     * Same gating as showBannerAd, with the container handed to AdmobUtil for a native ad.
     */
    public static void showNativeAdvanced(final Activity activity, View view) {
        if (!NetworkUtils.isConnected(activity)) {
            view.setVisibility(View.GONE);
            return;
        }

        if (!AdmobUtil.isAdmobInitialized) {
            return;
        }

        view.setVisibility(View.VISIBLE);
        AdmobUtil.showNativeAdvanced(activity, view);

    }

    /**
     * The form with a tag (the ad is kept under it) and a callback told whether the ad showed.
     * Offline or without a unit ID the callback hides the slot; before init nothing happens.
     */
    public static void showNativeAdvanced(final Activity activity, View view, String tag, NativeAdCallback callback) {
        if (!NetworkUtils.isConnected(activity)) {
            callback.onAdFailedToLoad();
            return;
        }

        if (!AdmobUtil.isAdmobInitialized) {
            return;
        }

        AdmobUtil.showNativeAdvanced(activity, view, tag, callback);
    }


    /**
     * In the shown code onAdDismissed also signals each outcome where nothing is displayed
     * (offline, not initialized, no cached ad, failed show), so callers treat it as the single
     * signal to continue.
     */
    public interface AdCallback {
        void onAdDismissed();

        void onAdShowed();
    }

    /**
     * Adds onAdFailedToShow for the rewarded wrappers, letting showAd fall back to an interstitial
     * instead of ending the flow.
     */
    public interface AdInternelCallback {
        void onAdFailedToShow();

        void onAdDismissed();

        void onAdShowed();
    }

}
