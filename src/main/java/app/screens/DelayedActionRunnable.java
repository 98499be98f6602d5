/*
 * Deferred work that screen listeners post to a handler, chosen by an action code and cast from an
 * untyped target. Codes 0 and 2 to 7 set the owning MainActivity's canShowAds flag back to true,
 * which re-enables the click handlers that cleared it. Code 1 fills MainActivity's ad area. Any
 * other code switches the welcome screen from its progress view to its continue button. The target
 * must have the class its code expects, or the cast throws ClassCastException.
 */
package app.screens;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.renberen.gfxtool.booster.ff.MainActivity;
import com.renberen.gfxtool.booster.ff.R;
import com.renberen.gfxtool.booster.ff.WellcomeActivity;
import com.renberen.gfxtool.booster.ff.adsmanager.AdsManager;
import com.renberen.gfxtool.booster.ff.adsmanager.util.AdsSettings;

public final class DelayedActionRunnable implements Runnable{
    /**
     * Selects the branch in run(); callers must pair each code with a target of the matching
     * class.
     */
    public final int action;
    public final Object target;

    public DelayedActionRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        switch (action) {
            // Codes 0, 4, 5, 6 and 7 all expect a GameSelectClickListener target and do the same
            // thing.
            case 0:
                ((GameSelectClickListener) target).activity.canShowAds = true;
                break;

            case 1: { // show the banner or the native ad
                final AppCompatActivity activity = (MainActivity) target;

                // Both holders are looked up on every run. The activity's layout must contain both
                // ids, or findViewById returns null and the setVisibility calls below throw.
                FrameLayout bannerAdHolder = activity.findViewById(R.id.bannerAdHolder);
                FrameLayout nativeAdHolder = activity.findViewById(R.id.nativeAdHolder);

                // When bannerAdsEnabled is set the banner is shown and the native holder hidden;
                // otherwise the reverse. Only one is ever visible.
                if (AdsSettings.bannerAdsEnabled) {
                    nativeAdHolder.setVisibility(View.GONE);
                    bannerAdHolder.setVisibility(View.VISIBLE);

                    AdsManager.showBannerAd(activity, bannerAdHolder);

                } else {
                    nativeAdHolder.setVisibility(View.VISIBLE);
                    bannerAdHolder.setVisibility(View.GONE);

                    AdsManager.showNativeAdvanced(activity, nativeAdHolder);
                }

                break;
            }

            // Code 2 expects a LockedFeatureClickListener target.
            case 2:
                ((LockedFeatureClickListener) target).activity.canShowAds = true;
                break;

            // Code 3 expects a LaunchClickListener target.
            case 3:
                ((LaunchClickListener) target).activity.canShowAds = true;
                break;

            case 4:
                ((GameSelectClickListener) target).activity.canShowAds = true;
                break;

            case 5:
                ((GameSelectClickListener) target).activity.canShowAds = true;
                break;

            case 6:
                ((GameSelectClickListener) target).activity.canShowAds = true;
                break;

            case 7:
                ((GameSelectClickListener) target).activity.canShowAds = true;
                break;

            default: { // reveal the continue button
                // Any code above 7, and any negative code, lands here, so the target must be a
                // WellcomeActivity.
                final WellcomeActivity activity = (WellcomeActivity) target;

                activity.continueButton.setVisibility(View.VISIBLE);
                activity.progressLayout.setVisibility(View.GONE);

                break;
            }
        }
    }
}
