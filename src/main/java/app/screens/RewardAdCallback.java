/*
 * Ad callback for the rewarded boost flow. It reaches its state through parent.holder, reading
 * that object's radioButton, payload and activity fields. When the ad shows, the boost icon and
 * tag switch to unlocked and BoostLock.rewardedAdRequired is cleared. When the ad is dismissed,
 * the progress dialog is closed and the boost screen opens with the memory reader.
 */
package app.screens;

import android.app.ProgressDialog;

import com.renberen.gfxtool.booster.ff.MainActivity;
import com.renberen.gfxtool.booster.ff.R;
import com.renberen.gfxtool.booster.ff.adsmanager.AdsManager;

import memory.MemoryInfoReader;

public final class RewardAdCallback implements AdsManager.AdCallback{
    public final ConnectionCheckListener parent;

    public RewardAdCallback(ConnectionCheckListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAdDismissed() {
        // dismiss the progress dialog
        ((ProgressDialog) parent.holder.radioButton).dismiss();

        // open boost activity
        MainActivity.openBoostActivity(parent.holder.activity, (MemoryInfoReader) parent.holder.payload);
    }

    @Override
    public void onAdShowed() {
        parent.holder.activity.boostLockImage.setImageResource(R.drawable.ic_unlock);
        parent.holder.activity.boostLockImage.setTag("unlock");

        BoostLock.rewardedAdRequired = false;
    }
}
