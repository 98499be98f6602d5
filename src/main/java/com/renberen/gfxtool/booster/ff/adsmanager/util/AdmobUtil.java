package com.renberen.gfxtool.booster.ff.adsmanager.util;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.view.View;

import androidx.annotation.Keep;

import b4.c1_2;
import b4.j2_2;
import b4.v2_2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.uu;
import com.renberen.gfxtool.booster.ff.adsmanager.admobads.AdmobBannerAd;
import com.renberen.gfxtool.booster.ff.adsmanager.admobads.AdmobInterstitialAd;
import com.renberen.gfxtool.booster.ff.adsmanager.admobads.AdmobNativeAdvancedAd;
import com.renberen.gfxtool.booster.ff.adsmanager.admobads.AdmobRewardedAd;
import com.renberen.gfxtool.booster.ff.adsmanager.admobads.AdmobRewardedInterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import u3.r_2;
import u3.s_2;

import z3.b_2;
import z3.c_2;

@Keep
public class AdmobUtil {
    public static boolean isAdmobInitialized;

    /**
     * The SDK is started here, and everything in the callback runs only after initialization
     * finishes. isAdmobInitialized therefore stays false until then, and the first interstitial
     * load waits for it.
     */
    public static void init(Context context) {
        MobileAds.initialize(context, new c_2() {
            @Override
            public final void a(b_2 initializationStatus) {
                AdmobUtil.isAdmobInitialized = true;
                ArrayList deviceIds = new ArrayList();
                r_2 personalizationState = r_2.DEFAULT;
                List testDeviceIds = Arrays.asList("YOUR_TEST_DEVICE_ID");
                deviceIds.clear();
                if (testDeviceIds != null) {
                    deviceIds.addAll(testDeviceIds);
                }
                s_2 requestConfiguration = new s_2(-1, -1, null, deviceIds, personalizationState);
                j2_2 settingManager = j2_2.c();
                settingManager.getClass();
                // The stored configuration is swapped and forwarded inside one synchronized block,
                // so the previous value checked below is exactly the one just replaced.
                synchronized (settingManager.e) {
                    s_2 previousConfiguration = settingManager.g;
                    settingManager.g = requestConfiguration;
                    c1_2 service = settingManager.f;
                    // Only push the new configuration when a service exists and the old one was customised
                    if (service != null && (previousConfiguration.a != -1 || previousConfiguration.b != -1)) {
                        try {
                            service.q3(new v2_2(requestConfiguration));
                        } catch (RemoteException e) {
                            uu.e("Unable to set request configuration parcel.", e);
                        }
                    }
                }
                s_2 currentConfiguration = j2_2.c().g;
                currentConfiguration.getClass();
                new ArrayList(currentConfiguration.d).get(0).equals("YOUR_TEST_DEVICE_ID");
                // This is the only place the first interstitial load starts, so it never runs
                // before the SDK is initialized.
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
        // A blank unit ID, which the getters return when the installer check fails, skips the
        // banner and leaves the view untouched.
        if (admobBannerAd.trim().isEmpty()) {
            return;
        }
        AdmobBannerAd.show(activity, admobBannerAd, view);
    }

    public static void showNativeAdvanced(Activity activity, View view) {
        String admobNativeAdvancedAd = AdsIDs.getAdmobNativeAdvancedAd(activity);
        if (admobNativeAdvancedAd.trim().isEmpty()) {
            // Unlike the banner, the native view is hidden (8, GONE) when there is no unit ID and
            // made visible (0) before showing.
            view.setVisibility(8);
        } else {
            view.setVisibility(0);
            AdmobNativeAdvancedAd.show(activity, admobNativeAdvancedAd, view);
        }
    }
}
