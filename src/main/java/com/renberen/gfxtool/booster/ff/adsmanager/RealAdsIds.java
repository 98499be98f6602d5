/*
 * Holds one AdMob ad unit ID constant per ad format: app open, banner, native advanced,
 * interstitial, rewarded and rewarded interstitial.
 */
package com.renberen.gfxtool.booster.ff.adsmanager;

public class RealAdsIds {
    public final static String FF_APP_OPEN = "YOUR_APP_OPEN_AD_UNIT_ID";
    public final static String FF_BANNER = "YOUR_BANNER_AD_UNIT_ID";
    public final static String FF_NATIVE_ADVANCE = "YOUR_NATIVE_ADVANCED_AD_UNIT_ID";
    public final static String FF_INTERSTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public final static String FF_REWARDED = "YOUR_REWARDED_AD_UNIT_ID";
    public final static String FF_REWARDED_INTERSTITIAL = "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID";
}
