/*
 * Opens GFX_Activity from the MainActivity held by a LaunchClickListener once the ad is dismissed;
 * nothing happens when the ad merely shows.
 */
package app.screens;

import android.content.Intent;

import com.renberen.gfxtool.booster.ff.GFX_Activity;
import com.renberen.gfxtool.booster.ff.adsmanager.AdsManager;

public final class GfxAdCallback implements AdsManager.AdCallback {

    public final LaunchClickListener host;

    public GfxAdCallback(LaunchClickListener launchClickListener) {
        this.host = launchClickListener;
    }

    @Override
    public final void onAdDismissed() {
        LaunchClickListener launchClickListener = this.host;
        // The screen opens only on dismissal, so if the ad never reports dismissal, GFX_Activity
        // is not started from here.
        launchClickListener.activity.startActivity(new Intent(launchClickListener.activity, GFX_Activity.class));
    }

    @Override
    public final void onAdShowed() {
    }
}
