/*
 * Waits 800 ms after a progress screen reaches its end state, then, for users without the
 * isPremium extra, shows the progress dialog and requests an ad whose events are handled by
 * DialogDismissCallback.
 */
package app.screens;

import android.app.ProgressDialog;
import android.os.CountDownTimer;

import com.renberen.gfxtool.booster.ff.Progress_Activity;
import com.renberen.gfxtool.booster.ff.adsmanager.AdsManager;

public final class AdDelayTimer extends CountDownTimer {

    public final Progress_Activity activity;

    public AdDelayTimer(Progress_Activity progress_Activity) {
        // The whole wait is 800 ms; the 400 ms ticks reach an empty onTick, so only onFinish
        // matters.
        super(800L, 400L);
        this.activity = progress_Activity;
    }

    @Override
    public final void onFinish() {
        Progress_Activity progress_Activity = this.activity;
        if (progress_Activity.getIntent().getBooleanExtra("isPremium", false)) {
            return;
        }
        ProgressDialog progressDialog = progress_Activity.progressDialog;
        if (progressDialog != null) {
            // A destroyed activity cannot show a dialog, so the ad is skipped entirely; with no
            // dialog at all, the ad is still requested.
            if (progress_Activity.isDestroyed()) {
                return;
            }
            progress_Activity.progressDialog.show();
        }
        AdsManager.showAd(progress_Activity, 2, new DialogDismissCallback(this));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
