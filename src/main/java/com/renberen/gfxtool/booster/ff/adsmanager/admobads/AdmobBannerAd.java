/*
 * Shows an AdMob banner inside a FrameLayout and keeps a single AdView in a static field. The same
 * loaded banner is then moved between containers instead of being requested again. The first show
 * creates and loads it, and later calls detach it from its current parent and attach it to the new
 * container. onDestroy destroys it and clears the field, after which the next show starts a fresh
 * load.
 */
package com.renberen.gfxtool.booster.ff.adsmanager.admobads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

@Keep public class AdmobBannerAd {
         /**
          * Shared across all screens; null means no banner has been created since start or since
          * onDestroy.
          */
         static AdView adView;
         public static void show(Activity activity, String bannerId, View viewgroup) {
                 // The container must be a FrameLayout; any other view type throws
                 // ClassCastException here.
                 FrameLayout adContainerView = (FrameLayout) viewgroup;
                 if (adView == null)
                         adContainerView.setVisibility(View.GONE);
                 else adContainerView.setVisibility(View.VISIBLE);
                 if (adView != null) {
                         if (adView.getParent() != null) {
                                 ((ViewGroup) adView.getParent()).removeView(adView);
                                 adContainerView.addView(adView);
                 
                                 adContainerView.setVisibility(View.VISIBLE);
                         }
                 
                 } else {
                         // The AdView is built with the activity of the first call, and later
                         // calls from other activities reuse that same view until onDestroy.
                         adView = new AdView(activity);
                         adView.setAdSize(AdSize.BANNER);
                         adView.setAdUnitId(bannerId);
                         AdRequest adRequest = new AdRequest.Builder().build();
                         adView.loadAd(adRequest);
         
                 }
                 // A new listener replaces the old one on every call; its overrides only pass
                 // through to the superclass.
                 adView.setAdListener(new AdListener() {
                         @Override             
                         public void onAdClicked() {
                                 super.onAdClicked();
                         }
         
                         @Override
                         public void onAdClosed() {
                                 super.onAdClosed();
                         }
         
                         @Override
                         public void onAdFailedToLoad(LoadAdError adError) {
                         }
         
                         @Override
                         public void onAdImpression() {
                                 super.onAdImpression();
                         }
         
                         @Override
         
                         public void onAdLoaded() {
         
                                 super.onAdLoaded();         
                         }
         
                         @Override
         
                         public void onAdOpened() {
         
                                 super.onAdOpened();
         
                         }
         
         
                         @Override
                         public void onAdSwipeGestureClicked() {
                                 super.onAdSwipeGestureClicked();
                         }
                 });
                 // A View can have only one parent, so it is detached first; adding a view that
                 // still has a parent throws IllegalStateException.
                 if (adView != null && adView.getParent() != null) {
                         ((ViewGroup) adView.getParent()).removeView(adView);
                 
                 }
                 adContainerView.addView(adView);
                 adContainerView.setVisibility(View.VISIBLE);
         }
         
         /**
          * Destroys the banner and drops the cached reference, so the next show() creates and loads
          * a new banner.
          */
         public static void onDestroy() {
                 if (adView != null) {
                         adView.destroy();
                         adView = null;
                 
                 }
         }
}
