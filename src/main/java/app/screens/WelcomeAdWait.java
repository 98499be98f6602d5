package app.screens;

import com.renberen.gfxtool.booster.ff.WellcomeActivity;

/**
 * The welcome screen's waiting token: activity is the WellcomeActivity that waits for the app open
 * ad.
 */
public final class WelcomeAdWait {
    public final int action;
    public final WellcomeActivity activity;

    public WelcomeAdWait(int action, WellcomeActivity activity) {
        this.action = action;
        this.activity = activity;
    }
}
