/*
 * Robolectric tests of ProgressActivity, configured through string extras. The "title" extra gives
 * the action bar title, and "key" with "shortcut_key" decide whether the tips menu is offered.
 * With the choreographer paused, the game launch reaches its first of eight steps after a
 * background memory read, then moves one step every 800 ms to 100%. A native ad slot fills after
 * the shimmer on a store install with the ad SDK started, and both views hide when offline.
 * Because the last test sets the static ad flag, it is reset after every test.
 */
package com.renberen.gfxtool.booster.ff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renberen.gfxtool.booster.ff.adsmanager.util.AdmobUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

/** The GFX progress screen: title, the eight steps, the tips menu and the native ad slot. */
@RunWith(RobolectricTestRunner.class)
public class ProgressActivityTest {
    @After
    public void resetAds() {
        // The static flag would otherwise carry the ad test's value into later tests.
        AdmobUtil.isAdmobInitialized = false;
    }

    /**
     * Extras come as alternating key and value strings; an odd count fails with
     * ArrayIndexOutOfBoundsException when extras[i + 1] is read.
     */
    private static ActivityController<ProgressActivity> start(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgressActivity.class);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        ActivityController<ProgressActivity> controller = Robolectric.buildActivity(ProgressActivity.class, intent).setup();
        // Idling the main looper runs the startup work posted during setup before the caller
        // checks views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void gameLaunchTitlesTheScreenAndRunsTheEightStepsToTheEnd() throws Exception {
        // Frames follow the clock, so the steps' timing can be seen.
        ShadowChoreographer.setPaused(true);
        // A "title" of "Free Fire" gives the action bar title "Ready for Free Fire".
        ProgressActivity activity = start("title", "Free Fire", "key", "game").get();
        assertEquals("Ready for Free Fire", activity.getActionBar().getTitle().toString());
        TextView status = activity.findViewById(R.id.statusText);
        ProgressBar bar = activity.findViewById(R.id.progressIndicator);
        // The steps begin once the memory read on the IO pool returns.
        AppTestSupport.waitFor(() -> bar.getProgress() != 0);
        // One step a pulse (800 ms): at first only the first step shows.
        assertEquals("📲 Selected resolution applied.", status.getText().toString());
        // 12 matches one eighth of 100, which is 12.5, rounded down.
        assertEquals(12, bar.getProgress());
        assertEquals(View.GONE, activity.findViewById(R.id.stepsContainer).getVisibility());
        // Eight pulses of 800 ms, 6400 ms in total, run every step to the final message, 100%
        // progress, the shown steps list and full icon scale.
        AppTestSupport.idle(8 * 800);
        assertEquals("✅ All GFX settings applied successfully!", status.getText().toString());
        assertEquals(100, bar.getProgress());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.stepsContainer).getVisibility());
        assertEquals(1.0f, activity.findViewById(R.id.iconImage).getScaleX(), 0f);
    }

    @Test
    public void tipsMenuOnlyOnShortcutLaunchesThatKeepTheirAds() {
        // A game launch and the "remove_big_ads" shortcut both leave out the tips item; only the
        // "boost" shortcut adds it.
        assertNull(menuOf(start("title", "GFX", "key", "game").get()).findItem(R.id.show_tips));
        assertNull(menuOf(start("key", "shortcut", "shortcut_key", "remove_big_ads").get()).findItem(R.id.show_tips));
        ProgressActivity activity = start("key", "shortcut", "shortcut_key", "boost").get();
        Menu menu = menuOf(activity);
        assertNotNull(menu.findItem(R.id.show_tips));

        // The RoboMenu is not attached to the activity, so the selection handler is called
        // directly with its item.
        activity.onOptionsItemSelected(menu.findItem(R.id.show_tips));
        AlertDialog tips = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Important Note", shadowOf(tips).getTitle().toString());
        tips.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, tips.isShowing());
    }

    @Test
    public void nativeAdSlotShowsTheAdAfterTheShimmerOrHidesBothOffline() {
        Context app = RuntimeEnvironment.getApplication();
        // A store install, with the ad SDK started.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        // A store installer plus an initialized SDK are both set, since together they let the slot
        // load an ad.
        AdmobUtil.isAdmobInitialized = true;
        ActivityController<ProgressActivity> controller = start("title", "GFX");
        FrameLayout slot = controller.get().findViewById(R.id.unifiedNativeAdPlaceholder);
        assertEquals(View.VISIBLE, slot.getVisibility());
        // The slot holds one ad view and the shimmer is hidden. The controller is torn down before
        // the offline launch that follows.
        assertEquals(1, slot.getChildCount());
        assertEquals(View.GONE, controller.get().findViewById(R.id.nativeShimmer).getVisibility());
        controller.pause().stop().destroy();

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the next launch see no connection, so the slot and the
        // shimmer are both hidden.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ProgressActivity offline = start("title", "GFX").get();
        assertEquals(View.GONE, offline.findViewById(R.id.unifiedNativeAdPlaceholder).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.nativeShimmer).getVisibility());
    }

    private static Menu menuOf(ProgressActivity activity) {
        // A detached RoboMenu lets the test see which items onCreateOptionsMenu adds without an
        // action bar.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }
}
