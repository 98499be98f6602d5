/*
 * Handles the welcome screen's continue button and picks one of three exits. When
 * WellcomeActivity.isReady is set, it navigates at once. Otherwise, with consent granted, it shows
 * an ad and leaves navigation to WelcomeAdCallback. Without consent, it clears the AdMob flag and
 * navigates directly. Every navigation finishes the welcome screen and opens the language picker
 * on first use, or MainActivity after that.
 */
package app.screens;

import android.content.Intent;
import android.view.View;

import com.renberen.gfxtool.booster.ff.MainActivity;
import com.renberen.gfxtool.booster.ff.WellcomeActivity;
import com.renberen.gfxtool.booster.ff.adsmanager.AdsManager;
import com.renberen.gfxtool.booster.ff.adsmanager.util.AdmobUtil;
import com.renberen.gfxtool.booster.ff.consentmanager.ConsentUtil;
import com.renberen.gfxtool.booster.ff.localization.ChangeLanguageActivity;
import com.renberen.gfxtool.booster.ff.localization.LocalizationUtil;

public final class WelcomeClickListener implements View.OnClickListener {

    public final WellcomeActivity activity;

    public WelcomeClickListener(WellcomeActivity wellcomeActivity) {
        this.activity = wellcomeActivity;
    }

    @Override
    public final void onClick(View view) {
        // isReady is static on WellcomeActivity; WelcomeCountdownTimer sets it false when the
        // application is not an App, which sends the tap down the consent path below.
        boolean isReady = WellcomeActivity.isReady;
        WellcomeActivity wellcomeActivity = this.activity;
        if (isReady) {
            if (!LocalizationUtil.isLanguageScreenShowed(wellcomeActivity.getApplicationContext())) {
                LocalizationUtil.setLanguageScreenShowed(wellcomeActivity.getApplicationContext());
                wellcomeActivity.finish();
                wellcomeActivity.startActivity(new Intent(wellcomeActivity, ChangeLanguageActivity.class));
                return;
            }
            wellcomeActivity.finish();
            wellcomeActivity.startActivity(new Intent(wellcomeActivity, MainActivity.class));
            return;
        }
        // With consent, nothing else happens here; if the ad never reports dismissal, the user
        // stays on the welcome screen.
        if (ConsentUtil.isConsentGranted(wellcomeActivity)) {
            AdsManager.showAd(wellcomeActivity, 2, new WelcomeAdCallback(this));
            return;
        }
        // Cleared here as in WelcomeAdCallback, so every non-ready exit leaves the flag false.
        AdmobUtil.isAdmobInitialized = false;
        if (!LocalizationUtil.isLanguageScreenShowed(wellcomeActivity.getApplicationContext())) {
            LocalizationUtil.setLanguageScreenShowed(wellcomeActivity.getApplicationContext());
            wellcomeActivity.finish();
            wellcomeActivity.startActivity(new Intent(wellcomeActivity, ChangeLanguageActivity.class));
            return;
        }
        wellcomeActivity.finish();
        wellcomeActivity.startActivity(new Intent(wellcomeActivity, MainActivity.class));
    }
}
