/*
 * Tests the welcome screen's countdown and where Continue leads in four setups: default, offline,
 * installed from the store, and without consent. AppTestSupport.idle(ms) advances the clock. The
 * assertions bound the online countdown between 14,000 and 15,500 ms and the offline one to at
 * most 3,500 ms. Continue goes to the language picker on a first launch and to MainActivity on a
 * later one.
 */
package com.renberen.gfxtool.booster.ff;

import static com.renberen.gfxtool.booster.ff.AppTestSupport.idle;
import static com.renberen.gfxtool.booster.ff.AppTestSupport.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.renberen.gfxtool.booster.ff.adsmanager.util.AdmobUtil;
import com.renberen.gfxtool.booster.ff.localization.ChangeLanguageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WellcomeActivityTest {
    /**
     * Resets the app before each test, since the checks below read static fields such as
     * AdmobUtil.isAdmobInitialized, WellcomeActivity.isReady and pendingCallback that outlive a
     * single activity.
     */
    @Before
    public void setUp() {
        AppTestSupport.resetApp();
    }

    private WellcomeActivity start() {
        return Robolectric.buildActivity(WellcomeActivity.class).setup().get();
    }

    @Test
    public void countdownRevealsContinueWhichLeadsToLanguagesFirstThenHome() {
        // Light mode must already be the default before any activity is built.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        WellcomeActivity activity = start();
        assertEquals(View.GONE, activity.continueButton.getVisibility());
        // Traced: the button is still hidden at 14,000 ms and is visible at 15,500 ms, so the
        // reveal falls in that 1.5 s window.
        idle(14_000);
        assertEquals(View.GONE, activity.continueButton.getVisibility());
        idle(1_500);
        assertEquals(View.VISIBLE, activity.continueButton.getVisibility());
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
        // Once the countdown is over, the spinner is gone and the ad SDK has been initialized.
        assertTrue(AdmobUtil.isAdmobInitialized);

        // The first Continue leads to the language picker and finishes the welcome screen, so Back
        // cannot return to it.
        activity.continueButton.performClick();
        assertEquals(ChangeLanguageActivity.class.getName(), startedClass(shadowOf(activity).getNextStartedActivity()));
        assertTrue(activity.isFinishing());

        // A second launch in the same test routes Continue to MainActivity, so the first launch
        // leaves behind a record that changes the route.
        WellcomeActivity again = start();
        idle(15_500);
        again.continueButton.performClick();
        assertEquals(MainActivity.class.getName(), startedClass(shadowOf(again).getNextStartedActivity()));
    }

    @Test
    public void offlineCountdownIsShorterAndWaitsForNoAd() {
        AppTestSupport.goOffline();
        WellcomeActivity activity = start();
        // Offline, 3,500 ms is enough instead of 15,500, and no pending callback is left waiting
        // for an ad.
        idle(3_500);
        assertEquals(View.VISIBLE, activity.continueButton.getVisibility());
        assertNull(WellcomeActivity.pendingCallback);
    }

    @Test
    public void storeInstallShowsTheAppOpenAdAndContinueGoesStraightOn() {
        // After a store install, one second is enough: the ad is ready, the button is visible and
        // no callback is pending.
        AppTestSupport.installFromStore(RuntimeEnvironment.getApplication());
        WellcomeActivity activity = start();
        idle(1_000);
        assertTrue(WellcomeActivity.isReady);
        assertNull(WellcomeActivity.pendingCallback);
        assertEquals(View.VISIBLE, activity.continueButton.getVisibility());
        activity.continueButton.performClick();
        assertEquals(ChangeLanguageActivity.class.getName(), startedClass(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void withoutConsentNoAdIsTried() {
        // With consent refused, the full countdown still ends and Continue still works, but the ad
        // SDK is never initialized.
        com.renberen.gfxtool.booster.ff.consentmanager.ConsentUtil.setConsentGranted(RuntimeEnvironment.getApplication(), false);
        WellcomeActivity activity = start();
        idle(15_500);
        assertFalse(AdmobUtil.isAdmobInitialized);
        activity.continueButton.performClick();
        assertEquals(ChangeLanguageActivity.class.getName(), startedClass(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void privacyLinkOpensThePolicyPage() {
        WellcomeActivity activity = start();
        // The privacy link opens its page with ACTION_VIEW.
        activity.findViewById(R.id.privacy_policy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://policy.example/home", intent.getDataString());
    }
}
