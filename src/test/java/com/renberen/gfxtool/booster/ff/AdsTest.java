/*
 * Robolectric tests of the ad flow on the home screen. With a store installer, the interstitial
 * loads, holds back the move to the GFX tool until it has been shown and dismissed, and then loads
 * again. With no store installer, the ad unit ids are blank, no ad loads, no banner is added and
 * the tool opens at once. Each test starts from resetApp, so ad statics from an earlier test don't
 * carry over.
 */
package com.renberen.gfxtool.booster.ff;

import static com.renberen.gfxtool.booster.ff.AppTestSupport.idle;
import static com.renberen.gfxtool.booster.ff.AppTestSupport.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.renberen.gfxtool.booster.ff.adsmanager.admobads.AdmobInterstitialAd;
import com.renberen.gfxtool.booster.ff.adsmanager.util.AdsIDs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void setUp() {
        AppTestSupport.resetApp();
    }

    @Test
    public void storeInstallShowsTheInterstitialBeforeTheGfxTool() {
        // Done before MainActivity is built, so the home screen's ad requests already see the
        // store installer.
        AppTestSupport.installFromStore(RuntimeEnvironment.getApplication());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Moves the main looper's clock 200 ms ahead, so the queued load callbacks have run before
        // the check.
        idle(200);
        assertTrue(AdmobInterstitialAd.isAlreadyLoaded());
        home.gfxtoolButton.performClick();
        // The tool opens only once the ad has been shown and dismissed.
        assertNull(shadowOf(home).getNextStartedActivity());
        // idle(0) runs only the tasks already due, without moving the clock. After the first one
        // the tool's start is recorded; after the second the interstitial is loaded again.
        idle(0);
        assertEquals(GFX_Activity.class.getName(), startedClass(shadowOf(home).getNextStartedActivity()));
        idle(0);
        assertTrue(AdmobInterstitialAd.isAlreadyLoaded());
    }

    @Test
    public void otherInstallsGetBlankUnitIdsAndGoOnWithoutAds() {
        // With no installer set, the interstitial getter returns an empty string. The rest of the
        // test checks that the home screen still works with it.
        assertEquals("", AdsIDs.getAdmobInterstitialdAd(RuntimeEnvironment.getApplication()));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(200);
        assertFalse(AdmobInterstitialAd.isAlreadyLoaded());
        // An empty bannerAdHolder shows that no banner view was added for the blank id.
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.bannerAdHolder)).getChildCount());
        home.gfxtoolButton.performClick();
        assertEquals(GFX_Activity.class.getName(), startedClass(shadowOf(home).getNextStartedActivity()));

        // A second launch of the home screen checks the native ad slot, which must stay hidden
        // when no ad can load.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(200);
        assertEquals(View.GONE, second.findViewById(R.id.nativeAdHolder).getVisibility());
    }
}
