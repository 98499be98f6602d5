/*
 * Runs when the ad started by WelcomeCountdownTimer finishes, swapping the welcome screen's
 * progress layout for its continue button so the user can move on.
 */
package app.screens;

import android.view.View;

import com.renberen.gfxtool.booster.ff.app.App;

public final class AdCompleteListener implements App.OnShowAdCompleteListener {

    public final WelcomeCountdownTimer owner;

    public AdCompleteListener(WelcomeCountdownTimer welcomeCountdownTimer) {
        this.owner = welcomeCountdownTimer;
    }

    @Override
    public final void onShowAdComplete() {
        WelcomeCountdownTimer welcomeCountdownTimer = this.owner;
        welcomeCountdownTimer.activity.progressLayout.setVisibility(View.GONE);
        welcomeCountdownTimer.activity.continueButton.setVisibility(View.VISIBLE);
    }
}
