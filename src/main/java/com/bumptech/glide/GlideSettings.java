package com.bumptech.glide;

/**
 * The home screen's ad slot for this launch: true shows the banner, false the native ad.
 */
public class GlideSettings {
    public static boolean bannerAdsEnabled;
}
