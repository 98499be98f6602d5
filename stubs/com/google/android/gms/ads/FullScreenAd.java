// The shared part of the full-screen ad stand-ins (app open, interstitial, rewarded and rewarded
// interstitial). No network is used and nothing is drawn: a load with an ad unit id succeeds, and
// show() reports the real SDK's callbacks.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.function.Supplier;

public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    // The result is posted to the main thread: onAdLoaded, or onAdFailedToLoad when the ad unit
    // id is null or blank.
    protected static <T> void loadAd(Context context, String adUnitId, AdLoadCallback<T> loadCallback, Supplier<T> ad) {
        if (context == null) {
            throw new NullPointerException("Context cannot be null.");
        }
        LoadAdError blankIdError = LoadAdError.forAdUnitId(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (blankIdError != null) {
                loadCallback.onAdFailedToLoad(blankIdError);
            } else {
                loadCallback.onAdLoaded(ad.get());
            }
        });
    }

    // Read when the show events are delivered.
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    // Posted to the main thread: showed, impression, the reward (amount 1, type "reward") where a
    // listener is given, dismissed. An ad shows only once; a second show reports
    // onAdFailedToShowFullScreenContent and grants nothing.
    protected void showAd(OnUserEarnedRewardListener rewardListener) {
        boolean alreadyShown = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (alreadyShown) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(1,
                            "The ad has already been shown.", "com.google.android.gms.ads"));
                }
                return;
            }
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(new RewardItem() {
                    @Override
                    public int getAmount() {
                        return 1;
                    }

                    @Override
                    public String getType() {
                        return "reward";
                    }
                });
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
