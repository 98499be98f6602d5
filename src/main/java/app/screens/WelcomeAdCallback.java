/*
 * Finishes the welcome screen once the ad shown from WelcomeClickListener is dismissed. First-time
 * users go to the language picker and everyone else goes to MainActivity. This routing matches the
 * no-consent branch of WelcomeClickListener, so the two must be changed together.
 */
package app.screens;

import android.content.Intent;

import com.renberen.gfxtool.booster.ff.MainActivity;
import com.renberen.gfxtool.booster.ff.WellcomeActivity;
import com.renberen.gfxtool.booster.ff.adsmanager.AdsManager;
import com.renberen.gfxtool.booster.ff.adsmanager.util.AdmobUtil;
import com.renberen.gfxtool.booster.ff.localization.ChangeLanguageActivity;
import com.renberen.gfxtool.booster.ff.localization.LocalizationUtil;

public final class WelcomeAdCallback implements AdsManager.AdCallback {

    public final WelcomeClickListener owner;

    public WelcomeAdCallback(WelcomeClickListener welcomeClickListener) {
        this.owner = welcomeClickListener;
    }

    @Override
    public final void onAdDismissed() {
        // Cleared on dismissal just as WelcomeClickListener clears it when no ad is shown, so both
        // exits leave the flag false.
        AdmobUtil.isAdmobInitialized = false;
        boolean isLanguageScreenShowed = LocalizationUtil.isLanguageScreenShowed(this.owner.activity.getApplicationContext());
        WellcomeActivity wellcomeActivity = this.owner.activity;
        // The shown flag is saved before navigating, so the next check through LocalizationUtil
        // sees it as set and routes to MainActivity.
        if (!isLanguageScreenShowed) {
            LocalizationUtil.setLanguageScreenShowed(wellcomeActivity.getApplicationContext());
            // The welcome screen is finished before the next screen starts, so it does not remain
            // on the back stack.
            wellcomeActivity.finish();
            wellcomeActivity.startActivity(new Intent(wellcomeActivity, ChangeLanguageActivity.class));
        } else {
            wellcomeActivity.finish();
            wellcomeActivity.startActivity(new Intent(wellcomeActivity, MainActivity.class));
        }
    }

    @Override
    public final void onAdShowed() {
    }
}
