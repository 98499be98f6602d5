/*
 * Handles the confirm button of the locked-feature dialog: it closes that dialog, shows the
 * holder's progress dialog, then branches on connectivity. Online with no rewarded-ad requirement,
 * it opens the boost screen with the holder's MemoryInfoReader. Online with the requirement, it
 * shows an ad and passes itself to RewardAdCallback. Offline, it shows an error dialog. All the
 * state it touches is read from the LockedFeatureClickListener holder on each click.
 */
package app.screens;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.renberen.gfxtool.booster.ff.MainActivity;
import com.renberen.gfxtool.booster.ff.R;
import com.renberen.gfxtool.booster.ff.adsmanager.AdsManager;
import com.renberen.gfxtool.booster.ff.adsmanager.connectivity.NetworkUtils;
import memory.MemoryInfoReader;

public final class ConnectionCheckListener implements DialogInterface.OnClickListener {

    /**
     * Supplies the activity, the progress dialog (stored in radioButton) and the payload given to
     * the boost screen.
     */
    public final LockedFeatureClickListener holder;

    public ConnectionCheckListener(LockedFeatureClickListener lockedFeatureClickListener) {
        this.holder = lockedFeatureClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The tapped dialog is closed first, so the progress dialog shown next is not stacked
        // under it.
        dialogInterface.dismiss();
        LockedFeatureClickListener lockedFeatureClickListener = this.holder;
        ((ProgressDialog) lockedFeatureClickListener.radioButton).show();
        MainActivity mainActivity = lockedFeatureClickListener.activity;
        // Offline, the progress dialog is dismissed and an error dialog is shown instead.
        if (NetworkUtils.isConnected(mainActivity)) {
            // With rewardedAdRequired false there is no ad, so the progress dialog must be dismissed here
            // before the boost screen opens.
            if (!BoostLock.rewardedAdRequired) {
                ((ProgressDialog) lockedFeatureClickListener.radioButton).dismiss();
                MainActivity.openBoostActivity(mainActivity, (MemoryInfoReader) lockedFeatureClickListener.payload);
                return;
            }
            // The progress dialog is left showing here; RewardAdCallback receives this listener,
            // and through holder it can reach that dialog and the payload.
            AdsManager.showAd(mainActivity, 4, new RewardAdCallback(this));
            return;
        }
        ((ProgressDialog) lockedFeatureClickListener.radioButton).dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity, R.style.customDailogStyle);
        builder.setIcon(R.drawable.ic_error);
        builder.setTitle(mainActivity.getString(R.string.no_internet_connection));
        builder.setMessage(mainActivity.getString(R.string.please_check_your_internet_connection_and_try_again));
        // OK is handled by CancelDialogClickListener with argument 0; no retry starts from here,
        // so the user must tap the locked feature again.
        builder.setPositiveButton(R.string.ok, new CancelDialogClickListener(0));
        AlertDialog dialog = builder.create();
        dialog.show();
        // getButton must follow show(), because the buttons do not exist before then.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mainActivity.getResources().getColor(R.color.white));
    }
}
