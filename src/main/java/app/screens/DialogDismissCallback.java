/*
 * Updates the progress dialog of the Progress_Activity held by an AdDelayTimer while its ad runs:
 * the message changes once the ad shows, and the dialog closes when the ad is dismissed.
 */
package app.screens;

import android.app.ProgressDialog;

import com.renberen.gfxtool.booster.ff.R;
import com.renberen.gfxtool.booster.ff.adsmanager.AdsManager;

public final class DialogDismissCallback implements AdsManager.AdCallback {

    public final AdDelayTimer timer;

    public DialogDismissCallback(AdDelayTimer adDelayTimer) {
        this.timer = adDelayTimer;
    }

    @Override
    public final void onAdDismissed() {
        ProgressDialog progressDialog = this.timer.activity.progressDialog;
        // The activity's progressDialog can be null; in that case both callbacks do nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onAdShowed() {
        AdDelayTimer adDelayTimer = this.timer;
        ProgressDialog progressDialog = adDelayTimer.activity.progressDialog;
        if (progressDialog != null) {
            progressDialog.setMessage(adDelayTimer.activity.getString(R.string.loading) + "...");
        }
    }
}
