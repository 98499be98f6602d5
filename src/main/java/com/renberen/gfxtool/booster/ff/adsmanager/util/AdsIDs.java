/*
 * Decides which ad unit IDs the app may use. Each getter returns its fixed unit ID only when the
 * app was installed by one of two accepted installer packages, and an empty string otherwise.
 * Callers treat that empty string as "show no ad", so copies installed any other way make no ad
 * requests. The installer is looked up again on every call, and nothing is cached.
 */
package com.renberen.gfxtool.booster.ff.adsmanager.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdsIDs {
    private static final String admobAppOpenAd_test = "ca-app-pub-3940256099942544/9257395921";
    private static final String admobAppOpenAd_real = "YOUR_APP_OPEN_AD_UNIT_ID";
    private static final String admobBannerAd_test = "ca-app-pub-3940256099942544/6300978111";
    private static final String admobBannerAd_real = "YOUR_BANNER_AD_UNIT_ID";
    private static final String admobRewardedAd_test = "ca-app-pub-3940256099942544/5224354917";
    private static final String admobRewardedAd_real = "YOUR_REWARDED_AD_UNIT_ID";
    private static final String admobRewardeInterstitialdAd_test = "ca-app-pub-3940256099942544/5354046379";
    private static final String admobRewardeInterstitialdAd_real = "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID";
    private static final String admobInterstitialAd_test = "ca-app-pub-3940256099942544/1033173712";
    private static final String admobInterstitialAd_real = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static final String admobNativeAdvancedAd_test = "ca-app-pub-3940256099942544/2247696110";
    private static final String admobNativeAdvancedAd_real = "YOUR_NATIVE_ADVANCED_AD_UNIT_ID";


    /**
     * Returns the app-open unit ID or "" depending on verifyInstallerId; the other five getters
     * follow the same pattern for their own format.
     */
    public static String getAdmobOpenAppAd(Context context) {
        if (verifyInstallerId(context))
            return admobAppOpenAd_real;
        else return "";
    }

    public static String getAdmobBannerAd(Context context) {
        if (verifyInstallerId(context))
            return admobBannerAd_real;
        else return "";
    }

    public static String getAdmobRewardedAd(Context context) {
        if (verifyInstallerId(context))
            return admobRewardedAd_real;
        else return "";
    }

    public static String getAdmobRewardedInterstitialdAd(Context context) {
        if (verifyInstallerId(context))
            return admobRewardeInterstitialdAd_real;
        else return "";
    }

    public static String getAdmobInterstitialdAd(Context context) {
        if (verifyInstallerId(context))
            return admobInterstitialAd_real;
        else return "";
    }

    public static String getAdmobNativeAdvancedAd(Context context) {
        if (verifyInstallerId(context))
            return admobNativeAdvancedAd_real;
        else return "";
    }

    /**
     * The installer is read from the package manager for this app's own package name and compared
     * against a fixed two-entry list.
     */
    private static boolean verifyInstallerId(Context context) {
        // A list with valid installers package name
        List<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));

        // The package name of the app that has installed your app
        final String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());

        // true if your app has been installed by one of the valid installers
        return installer != null && validInstallers.contains(installer);
    }

}
