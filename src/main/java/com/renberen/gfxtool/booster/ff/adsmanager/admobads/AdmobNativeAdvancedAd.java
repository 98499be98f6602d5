package com.renberen.gfxtool.booster.ff.adsmanager.admobads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import callbacks.NativeAdCallback;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.HashMap;
import java.util.Map;

@Keep
public class AdmobNativeAdvancedAd {
    /**
     * Loaded ads kept by tag, so a screen that comes back shows its ad again without a new load.
     * The two-argument show() keeps its ad under "".
     */
    static final Map<String, NativeAd> nativeAds = new HashMap<>();

    public static void show(Activity activity, String nativeId, View viewgroup) {
        show(activity, nativeId, viewgroup, "", null);
    }

    /**
     * Shows the ad kept under tag, or loads one; callback (may be null) hears whether it showed.
     */
    public static void show(Activity activity, String nativeId, View viewgroup, String tag, NativeAdCallback callback) {
        FrameLayout adContainerView = (FrameLayout) viewgroup;
        NativeAd nativeAd = nativeAds.get(tag);
        if (nativeAd != null) {
            populate(activity, adContainerView, nativeAd);
            if (callback != null) {
                callback.onAdLoaded();
            }
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(activity, nativeId)
                .forNativeAd(ad -> {
                    // An ad that arrives after its screen is gone is dropped.
                    if (activity.isDestroyed()) {
                        ad.destroy();
                        return;
                    }
                    nativeAds.put(tag, ad);
                    populate(activity, adContainerView, ad);
                    if (callback != null) {
                        callback.onAdLoaded();
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        adContainerView.setVisibility(View.GONE);
                        if (callback != null) {
                            callback.onAdFailedToLoad();
                        }
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private static void populate(Activity activity, FrameLayout adContainerView, NativeAd nativeAd) {
        NativeAdView adView = new NativeAdView(activity);
        TextView headline = new TextView(activity);
        headline.setText(nativeAd.getHeadline());
        adView.addView(headline);
        adView.setHeadlineView(headline);
        adView.setNativeAd(nativeAd);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        adContainerView.setVisibility(View.VISIBLE);
    }

    /**
     * Destroys every kept ad, so the next show() loads afresh.
     */
    public static void onDestroy() {
        for (NativeAd nativeAd : nativeAds.values()) {
            nativeAd.destroy();
        }
        nativeAds.clear();
    }

    public static void clearAd(String tag) {
        NativeAd nativeAd = nativeAds.remove(tag);
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
