/*
 * Counts down a given time and, when it ends, applies one of three end states chosen by step. Step
 * 0 marks settings as applied and step 1 marks the game as ready; both work on a Progress_Activity
 * and are followed by an AdDelayTimer. Any other step restores the lock icon on MainActivity.
 * Ticks are ignored.
 */
package app.screens;

import android.os.CountDownTimer;
import android.view.View;

import com.renberen.gfxtool.booster.ff.MainActivity;
import com.renberen.gfxtool.booster.ff.Progress_Activity;
import com.renberen.gfxtool.booster.ff.R;
import androidx.appcompat.app.AppCompatActivity;

public final class StepTimer extends CountDownTimer {

    /**
     * Selects the end state. Steps 0 and 1 need target to be a Progress_Activity and every other
     * value needs a MainActivity; otherwise the cast in onFinish throws ClassCastException.
     */
    public final int step;
    public final AppCompatActivity target;

    public StepTimer(AppCompatActivity activityBase, long millisInFuture, int step) {
        // The one-second interval has no effect because onTick is empty; only millisInFuture
        // decides when onFinish runs.
        super(millisInFuture, 1000L);
        this.step = step;
        this.target = activityBase;
    }

    @Override
    public final void onFinish() {
        int step = this.step;
        AppCompatActivity activityBase = this.target;
        switch (step) {
            case 0:
                Progress_Activity progress_Activity = (Progress_Activity) activityBase;
                progress_Activity.progressLayout.setVisibility(View.GONE);
                progress_Activity.messageText.setVisibility(View.GONE);
                // Step 0 reuses stepFiveText for the success message instead of revealing a launch
                // button.
                progress_Activity.stepFiveText.setText(progress_Activity.getString(R.string.your_settings_successfully_applied));
                progress_Activity.stepFiveText.setVisibility(View.VISIBLE);
                progress_Activity.doneImage.setVisibility(View.VISIBLE);
                new AdDelayTimer(progress_Activity).start();
                return;
            case 1:
                Progress_Activity readyActivity = (Progress_Activity) activityBase;
                readyActivity.messageText.setText(readyActivity.getString(R.string.game_is_ready_for_launch));
                readyActivity.progressLayout.setVisibility(View.GONE);
                readyActivity.doneImage.setVisibility(View.VISIBLE);
                // Only step 1 reveals the launch button, found by id rather than through a field.
                readyActivity.findViewById(R.id.LAUNCH_Btn).setVisibility(View.VISIBLE);
                new AdDelayTimer(readyActivity).start();
                return;
            default:
                MainActivity mainActivity = (MainActivity) activityBase;
                mainActivity.progressBar.setVisibility(View.GONE);
                mainActivity.boostLockImage.setImageResource(R.drawable.ic_lock);
                // The tag is stored along with the icon, so code that reads the tag sees "lock"
                // after this timer runs.
                mainActivity.boostLockImage.setTag("lock");
                mainActivity.boostLockImage.setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
