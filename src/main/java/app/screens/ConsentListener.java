package app.screens;

import com.google.android.ump.FormError;
import com.renberen.gfxtool.booster.ff.MainActivity;
import com.renberen.gfxtool.booster.ff.consentmanager.ConsentUtil;
import com.renberen.gfxtool.booster.ff.consentmanager.GoogleMobileAdsConsentManager;

/**
 * When the consent flow ends, ads start if they may be requested, and the answer is stored for
 * the next launch.
 */
public final class ConsentListener implements GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener {
    public final MainActivity activity;

    public ConsentListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void consentGatheringComplete(FormError formError) {
        if (activity.consentManager.canRequestAds()) {
            activity.initAds();
            ConsentUtil.setConsentGranted(activity, true);
        } else {
            ConsentUtil.setConsentGranted(activity, false);
        }
    }
}
