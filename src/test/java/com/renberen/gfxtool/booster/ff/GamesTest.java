/*
 * Robolectric tests of the game tiles on the home screen. A tile whose package is installed opens
 * Progress_Activity in "Game" mode with the package as "_id", and that screen's launch button
 * starts the package after 7000 ms. A tile whose package is missing asks first and links to its
 * store page. Taps made within about a second of an earlier one are ignored, so tests wait 1200 ms
 * between taps. The tile that checks for com.tencent.ig asks with three buttons: store search,
 * boost, and cancel.
 */
package com.renberen.gfxtool.booster.ff;

import static com.renberen.gfxtool.booster.ff.AppTestSupport.idle;
import static com.renberen.gfxtool.booster.ff.AppTestSupport.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    /**
     * Set by startHome in each test, after that test's installs, so the home screen sees the
     * packages at creation.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
    }

    private void startHome() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void installedGameOpensTheGameBoostWhoseLaunchStartsIt() {
        // Installing the package before the home screen starts is what makes this tile skip the
        // not-installed dialog.
        AppTestSupport.installApp("com.dts.freefireth");
        startHome();
        activity.findViewById(R.id.game_free_fire).performClick();
        Intent boost = shadowOf(activity).getNextStartedActivity();
        assertEquals(Progress_Activity.class.getName(), startedClass(boost));
        assertEquals("Game", boost.getStringExtra("activity"));
        assertEquals("com.dts.freefireth", boost.getStringExtra("_id"));

        // The boost screen is built from the same intent the tile started, so it gets the game
        // title and package from the extras.
        Progress_Activity game = Robolectric.buildActivity(Progress_Activity.class, boost).setup().get();
        assertEquals(activity.getString(R.string.free_fire), game.titleText.getText().toString());
        View launch = game.findViewById(R.id.LAUNCH_Btn);
        // Before 7000 ms pass, the ready message and the launch button are not yet expected.
        idle(7_000);
        assertEquals(game.getString(R.string.game_is_ready_for_launch), game.messageText.getText().toString());
        assertEquals(View.VISIBLE, launch.getVisibility());
        launch.performClick();
        // Launching starts an intent aimed at the game's own package.
        assertEquals("com.dts.freefireth", shadowOf(game).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void missingGameOffersTheStorePageAndTapsWaitAfterOne() {
        // Nothing is installed here, so this tile's package is missing and a tap shows the
        // not-installed dialog.
        startHome();
        View tile = activity.findViewById(R.id.game_pubg_lite);
        tile.performClick();
        AlertDialog notInstalled = ShadowAlertDialog.getLatestAlertDialog();
        notInstalled.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // The positive button opens the market details page of the missing package.
        assertEquals("market://details?id=com.tencent.iglite", shadowOf(activity).getNextStartedActivity().getDataString());

        // This tap comes right after the last one, so it is ignored and the latest dialog stays
        // the same; after 1200 ms a tap opens a new dialog.
        tile.performClick();
        assertEquals(notInstalled, ShadowAlertDialog.getLatestAlertDialog());
        idle(1_200);
        tile.performClick();
        assertNotSame(notInstalled, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void pubgAsksWithThreeButtons() {
        AppTestSupport.installApp("com.tencent.ig");
        startHome();
        activity.findViewById(R.id.game_pubg).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The tap only asks; nothing starts until a button is chosen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        // The negative button opens a market search for the publisher's apps.
        assertEquals("market://search?q=pub:Sample+Studio", shadowOf(activity).getNextStartedActivity().getDataString());

        idle(1_200);
        activity.findViewById(R.id.game_pubg).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent boost = shadowOf(activity).getNextStartedActivity();
        assertEquals(Progress_Activity.class.getName(), startedClass(boost));
        // The positive button opens the boost for the installed package.
        assertEquals("com.tencent.ig", boost.getStringExtra("_id"));

        idle(1_200);
        activity.findViewById(R.id.game_pubg).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The neutral button only closes the dialog and starts nothing.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
