package com.renberen.gfxtool.booster.ff.adsmanager.util;

/**
 * The home screen's ad slot for this launch: true shows the banner, false the native ad.
 */
public class AdsSettings {
    public static boolean bannerAdsEnabled;
}
