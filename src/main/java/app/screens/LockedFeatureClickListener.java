/*
 * Click handler with two roles chosen by the action code; its loosely typed fields hold different
 * types depending on that code. Code 0 applies the theme chosen in a dialog: payload is the
 * AlertDialog and radioButton a RadioButton, and the choice is written to shared preferences
 * before the activity is recreated. Any other code handles the boost feature, under the same
 * canShowAds gate as the game tiles. It reads the lock icon's tag to offer a rewarded ad, ask the
 * user to wait, or open Progress_Activity in boost mode with a MemoryInfoReader payload.
 */
package app.screens;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.renberen.gfxtool.booster.ff.MainActivity;
import com.renberen.gfxtool.booster.ff.Progress_Activity;
import com.renberen.gfxtool.booster.ff.R;

import memory.MemoryInfoReader;

public final class LockedFeatureClickListener implements View.OnClickListener{
    public final int action;
    /**
     * Holds an AlertDialog for code 0 and a MemoryInfoReader for other codes; the casts below
     * throw if the pairing is wrong.
     */
    public final Object payload;
    /**
     * A RadioButton for code 0. RewardAdCallback casts this same field to ProgressDialog, so on
     * the rewarded-ad path it must hold one.
     */
    public final KeyEvent.Callback radioButton;

    public final MainActivity activity;

    public LockedFeatureClickListener(MainActivity activity, KeyEvent.Callback radioButton, Object payload, int action) {
        this.action = action;
        this.activity = activity;
        this.payload = payload;
        this.radioButton = radioButton;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // When checked, theme key 0 is saved. apply() updates the in-memory preferences
                // at once, so recreate() reads the new value.
                if (((RadioButton) radioButton).isChecked()) {
                    // change theme
                    activity.getSharedPreferences("Theme_Mode",
                            Context.MODE_PRIVATE).edit().putInt("key", 0).apply();

                    ((AlertDialog) payload).dismiss();

                    // recreate() rebuilds the activity so the stored theme takes effect.
                    // Dismissing the dialog first avoids leaving its window attached to the
                    // instance being destroyed.
                    activity.recreate();
                } else {
                    // change theme
                    activity.getSharedPreferences("Theme_Mode",
                            Context.MODE_PRIVATE).edit().putInt("key", 1).apply();

                    // change color
                    String currentColor = activity.currentColor;
                    // Only the unchecked branch also saves the activity's currentColor under
                    // "color" in Color_Pref, so the colour survives the recreate.
                    activity.getSharedPreferences("Color_Pref",
                            Context.MODE_PRIVATE).edit().putString("color", currentColor).apply();

                    ((AlertDialog) payload).dismiss();

                    activity.recreate();
                }

                break;

            default:
                // The flag is cleared here and restored by the runnable posted at the end, so
                // repeated taps within 1200 ms are ignored.
                if (activity.canShowAds) {
                    activity.canShowAds = false;

                    // The tag of boostLockImage works as a three-state lock. "lock" offers the ad,
                    // "progress" shows a wait toast, and any other value, such as the "unlock" set
                    // by RewardAdCallback, opens the boost screen. The tag must not be null, or
                    // toString() throws.
                    if (activity.boostLockImage.getTag().toString().equals("lock")) {
                        // ask to watch a rewarded ad

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.customDailogStyle);

                        // The title is the rewardTittle string, then the rewarded_ad text, then
                        // rewardTittle again.
                        builder.setTitle(new SpannableStringBuilder().append(activity.getResources().getString(R.string.rewardTittle))
                                .append(activity.getString(R.string.rewarded_ad))
                                .append(activity.getResources().getString(R.string.rewardTittle)));

                        builder.setMessage(activity.getString(R.string.would_you_like_to_watch_rewarded_video_ad_you_will_get_unlock_this_feature_after_complete_wachting_of_a_video_ad));

                        // Yes goes through ConnectionCheckListener, which receives this listener;
                        // No uses DismissListener with code 4.
                        builder.setPositiveButton(R.string.yes, new ConnectionCheckListener(this))
                                .setNegativeButton(R.string.no, new DismissListener(4, this));

                        AlertDialog dialog = builder.create();
                        dialog.show();

                        // Button text defaults to pink. In theme mode 1 it is replaced by the
                        // theme's statusBarColor on API 25 (N_MR1) and above, and by white below
                        // that. Example: theme 1 on API 24 gives white, and theme 0 on any version
                        // gives pink.
                        TypedValue valueColor = new TypedValue();
                        valueColor.data = activity.getResources().getColor(R.color.pink);

                        if (activity.getThemeMode() == 1) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {

                                activity.getTheme().resolveAttribute(android.R.attr.statusBarColor, valueColor, true);

                            } else {
                                valueColor.data = activity.getResources().getColor(R.color.white);
                            }

                        }

                        // The buttons exist only after show(), so the colours are applied after
                        // it.
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(valueColor.data);
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(valueColor.data);

                    } else if (activity.boostLockImage.getTag().toString().equals("progress")) {
                        Toast.makeText(activity.getApplicationContext(), R.string.please_wait_for_a_few_seconds, Toast.LENGTH_LONG).show();

                    } else {
                        // open activity
                        Intent intent = new Intent(activity, Progress_Activity.class);
                        intent.putExtra("activity", "Boost");
                        // USED_RAM is the value returned by getStats().get(1) on the
                        // MemoryInfoReader payload.
                        intent.putExtra("USED_RAM", ((MemoryInfoReader) payload).getStats().get(1));
                        intent.putExtra("isPremium", false);

                        activity.startActivity(intent);
                    }

                    // Posted on every gated tap, whichever of the three tag branches ran.
                    activity.mainHandler.postDelayed(new DelayedActionRunnable(2, this), 1200);
                }
                break;
        }
    }
}
