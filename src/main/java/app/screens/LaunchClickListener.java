/*
 * Handles the launch button on MainActivity: it shows an ad whose dismissal opens GFX_Activity
 * through GfxAdCallback, and it posts a delayed action on the main handler 1.2 s later.
 */
package app.screens;

import android.view.View;

import com.renberen.gfxtool.booster.ff.MainActivity;
import com.renberen.gfxtool.booster.ff.adsmanager.AdsManager;

public final class LaunchClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public LaunchClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        // canShowAds works as a one-shot guard: after the first tap it is false, so later taps do
        // nothing until other code sets it back to true.
        if (!mainActivity.canShowAds) {
            return;
        }
        mainActivity.canShowAds = false;
        AdsManager.showAd(mainActivity, 2, new GfxAdCallback(this));
        mainActivity.mainHandler.postDelayed(new DelayedActionRunnable(3, this), 1200L);
    }
}
