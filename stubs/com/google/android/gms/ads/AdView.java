// Stands in for the Google Mobile Ads SDK's banner AdView. No network is used: a load with an ad
// unit id shows a plain "Ad" placeholder of the banner's size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Read when the load result is delivered, so a listener set right after loadAd() is told.
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // The result is posted to the main thread: onAdLoaded, or onAdFailedToLoad when the ad unit
    // id is null or blank.
    public void loadAd(AdRequest adRequest) {
        if (adSize == null) {
            throw new IllegalStateException("The ad size must be set before loadAd is called.");
        }
        LoadAdError blankIdError = LoadAdError.forAdUnitId(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (blankIdError != null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(blankIdError);
                }
                return;
            }
            if (getChildCount() == 0) {
                addView(newPlaceholder());
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    // A load result still on its way is dropped and the ad is removed.
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    private TextView newPlaceholder() {
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.DKGRAY);
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setLayoutParams(new LayoutParams(dp(adSize.width), dp(adSize.height),
                Gravity.CENTER));
        return placeholder;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
