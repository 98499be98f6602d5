/*
 * Builds an endless rotation of one full turn every 2000 ms at constant speed, then starts it on
 * the activity's view with id animation. The view is looked up when run executes, not when the
 * runnable is built.
 */
package tasks;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.renberen.gfxtool.booster.ff.R;
import com.renberen.gfxtool.booster.ff.SettingsActivity;

/**
 * Posted to the settings screen's animation view: starts its endless turn.
 */
public final class SettingsRunnable implements Runnable {
    public final int action;
    public final SettingsActivity activity;

    public SettingsRunnable(int action, SettingsActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        // RELATIVE_TO_SELF with 0.5f puts the pivot at half the view's width and half its height,
        // so the view spins in place.
        RotateAnimation turn = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(2000);
        turn.setInterpolator(new LinearInterpolator());
        turn.setRepeatCount(Animation.INFINITE);
        // If no view with this id is in the activity's content when this runs, findViewById
        // returns null and startAnimation throws a NullPointerException.
        activity.findViewById(R.id.animation).startAnimation(turn);
    }
}
