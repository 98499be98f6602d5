/*
 * Starts the Mobile Ads SDK and then loads or shows each ad format by passing the call to the
 * per-format ad classes. Load methods pass their arguments straight through. Show methods first
 * ask AdsIDs for a unit ID, and an empty or blank ID means no ad request is made. The first
 * interstitial load starts only from init's completion callback, so init must run before that ad
 * can be ready.
 */
package com.renberen.gfxtool.booster.ff.adsmanager.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import callbacks.NativeAdCallback;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.renberen.gfxtool.booster.ff.adsmanager.admobads.AdmobBannerAd;
import com.renberen.gfxtool.booster.ff.adsmanager.admobads.AdmobInterstitialAd;
import com.renberen.gfxtool.booster.ff.adsmanager.admobads.AdmobNativeAdvancedAd;
import com.renberen.gfxtool.booster.ff.adsmanager.admobads.AdmobRewardedAd;
import com.renberen.gfxtool.booster.ff.adsmanager.admobads.AdmobRewardedInterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Keep
public class AdmobUtil {
    /**
     * Set true only inside the init completion callback and never reset here; it stays false if
     * init was never called or has not finished.
     */
    public static boolean isAdmobInitialized;

    public static void init(Context context) {
        // Initialization is asynchronous, so init returns at once and the listener body runs
        // later, after the SDK reports completion.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public final void onInitializationComplete(InitializationStatus initializationStatus) {
                AdmobUtil.isAdmobInitialized = true;
                List testDeviceIds = Arrays.asList("YOUR_TEST_DEVICE_ID");
                RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                // Applied after initialization, so it affects requests made from here on,
                // including the interstitial load just below.
                MobileAds.setRequestConfiguration(requestConfiguration);
                new ArrayList(MobileAds.getRequestConfiguration().getTestDeviceIds()).get(0).equals("YOUR_TEST_DEVICE_ID");
                AdmobUtil.loadInterstitialAd(context);
            }
        });
    }

    public static void loadInterstitialAd(Context context) {
        AdmobInterstitialAd.load(context);
    }

    public static void loadRewardedInterstitialAd(Context context) {
        AdmobRewardedInterstitialAd.load(context);
    }

    public static void loadRewardedVideoAd(Context context, AdmobRewardedAd.RewardedAdListner rewardedAdListner) {
        AdmobRewardedAd.load(context, rewardedAdListner);
    }

    public static void showBanner(Activity activity, View view) {
        String admobBannerAd = AdsIDs.getAdmobBannerAd(activity);
        // trim() makes an ID of only spaces count as empty; AdsIDs returns either a fixed ID or
        // "", never null.
        if (admobBannerAd.trim().isEmpty()) {
            return;
        }
        AdmobBannerAd.show(activity, admobBannerAd, view);
    }

    public static void showNativeAdvanced(Activity activity, View view) {
        String admobNativeAdvancedAd = AdsIDs.getAdmobNativeAdvancedAd(activity);
        // Worked case: when AdsIDs returns "" because the installer check failed, the native view
        // is set to GONE and no request is made.
        if (admobNativeAdvancedAd.trim().isEmpty()) {
            // Unlike the banner, the native view is hidden when there is no unit ID and made
            // visible before showing.
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            AdmobNativeAdvancedAd.show(activity, admobNativeAdvancedAd, view);
        }
    }

    public static void showNativeAdvanced(Activity activity, View view, String tag, NativeAdCallback callback) {
        String admobNativeAdvancedAd = AdsIDs.getAdmobNativeAdvancedAd(activity);
        // With no unit ID the caller hears onAdFailedToLoad at once, and the view's visibility is
        // left as it was, unlike the two-argument overload.
        if (admobNativeAdvancedAd.trim().isEmpty()) {
            callback.onAdFailedToLoad();
        } else {
            AdmobNativeAdvancedAd.show(activity, admobNativeAdvancedAd, view, tag, callback);
        }
    }
}
