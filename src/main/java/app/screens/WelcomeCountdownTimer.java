/*
 * Waits the given time on the welcome screen, then asks App to show an ad and lets
 * AdCompleteListener reveal the continue button when it finishes. Ticks are ignored.
 */
package app.screens;

import android.app.Application;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import com.renberen.gfxtool.booster.ff.WellcomeActivity;
import com.renberen.gfxtool.booster.ff.app.App;

public final class WelcomeCountdownTimer extends CountDownTimer {

    public final WellcomeActivity activity;

    public WelcomeCountdownTimer(WellcomeActivity wellcomeActivity, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.activity = wellcomeActivity;
    }

    @Override
    public final void onFinish() {
        WellcomeActivity wellcomeActivity = this.activity;
        Application application = wellcomeActivity.getApplication();
        // If the application is not an App, no ad is requested: the error is logged, isReady is
        // cleared so WelcomeClickListener takes its non-ready path, and the continue button is
        // revealed directly, matching AdCompleteListener.
        if (!(application instanceof App)) {
            Log.e("WellcomeActivity", "Failed to cast application to MyApplication.");
            WellcomeActivity.isReady = false;
            wellcomeActivity.progressLayout.setVisibility(View.GONE);
            wellcomeActivity.continueButton.setVisibility(View.VISIBLE);
            return;
        }
        ((App) application).showAdIfAvailable(wellcomeActivity, new AdCompleteListener(this));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
