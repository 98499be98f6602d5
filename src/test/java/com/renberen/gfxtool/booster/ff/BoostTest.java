/*
 * Robolectric tests of the boost flow. On the home screen the lock image starts in a "progress"
 * state and shows "lock" after 2000 ms; tapping it then asks whether to watch a rewarded ad, and
 * the boost screen opens after the answer. answerYes drives the shared path up to the Yes tap, and
 * each test first changes the install source or the network. Without a store install the flow goes
 * on with no ad and with isPremium false, a store install unlocks the boost, and offline shows the
 * no-network dialog. The last test starts Progress_Activity directly and steps its clock through
 * the freeing and reporting stages.
 */
package com.renberen.gfxtool.booster.ff;

import static com.renberen.gfxtool.booster.ff.AppTestSupport.idle;
import static com.renberen.gfxtool.booster.ff.AppTestSupport.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.screens.BoostLock;

@RunWith(RobolectricTestRunner.class)
public class BoostTest {
    @Before
    public void setUp() {
        // Every test starts from reset app state and the same device readings; with these readings
        // the home screen passes USED_RAM "2500000000", as the first test checks.
        AppTestSupport.resetApp();
        AppTestSupport.setReadings();
    }

    /** Home with the lock shown, and the rewarded-ad question answered Yes. */
    private MainActivity answerYes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without this wait the lock is still in its "progress" state, and the tap below would
        // only toast the please-wait text instead of asking the question.
        idle(2_000);
        assertEquals("lock", activity.boostLockImage.getTag());
        activity.boostButton.performClick();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) runs the work the Yes handler posted, so callers see the started activity or the
        // dialog that follows.
        idle(0);
        return activity;
    }

    @Test
    public void lockWaitsThenAsksForAnAdAndWithoutOneOpensTheBoost() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Right after setup the lock has not finished waiting, so this first tap only toasts.
        assertEquals("progress", activity.boostLockImage.getTag());
        activity.boostButton.performClick();
        assertEquals(activity.getString(R.string.please_wait_for_a_few_seconds), ShadowToast.getTextOfLatestToast());
        idle(2_000);
        assertEquals("lock", activity.boostLockImage.getTag());
        assertEquals(View.VISIBLE, activity.boostLockImage.getVisibility());

        activity.boostButton.performClick();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.would_you_like_to_watch_rewarded_video_ad_you_will_get_unlock_this_feature_after_complete_wachting_of_a_video_ad),
                shadowOf(question).getMessage().toString());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // Not installed from the store: no rewarded ad, the fallback goes on without one.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The flow has gone on to Progress_Activity in "Boost" mode, passing the used-RAM reading
        // as a string and isPremium false because no ad was watched.
        Intent boost = shadowOf(activity).getNextStartedActivity();
        assertEquals(Progress_Activity.class.getName(), startedClass(boost));
        assertEquals("Boost", boost.getStringExtra("activity"));
        assertEquals("2500000000", boost.getStringExtra("USED_RAM"));
        assertFalse(boost.getBooleanExtra("isPremium", true));
    }

    @Test
    public void rewardedAdFromTheStoreUnlocksTheBoost() {
        // Marks the app as installed from the store; this is the one change that makes the
        // rewarded ad available.
        AppTestSupport.installFromStore(RuntimeEnvironment.getApplication());
        MainActivity activity = answerYes();
        assertEquals("unlock", activity.boostLockImage.getTag());
        // The static rewardedAdRequired flag is cleared once the ad completes, which is why setUp
        // resets the app before each test.
        assertFalse(BoostLock.rewardedAdRequired);
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("isPremium", false));
        // Unlocked, the next tap opens the boost without asking again.
        idle(1_200);
        // The latest dialog is captured before the tap, so finding the same one afterwards shows
        // that the tap asked nothing new. The 1200 ms wait above lets the tap pause seen in
        // GamesTest run out first.
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        activity.boostButton.performClick();
        assertEquals(question, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Progress_Activity.class.getName(), startedClass(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void offlineYesShowsTheNoNetworkDialog() {
        AppTestSupport.goOffline();
        // With no network the Yes answer gives the no-internet dialog and starts nothing, so
        // getNextStartedActivity returns null.
        MainActivity activity = answerYes();
        assertEquals(activity.getString(R.string.no_internet_connection),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void boostScreenFreesMemoryAndReportsIt() {
        // An installed package gives the boost something to stop in the background, which the
        // activity manager shadow records below.
        AppTestSupport.installApp("com.example.game");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Progress_Activity.class)
                .putExtra("activity", "Boost").putExtra("USED_RAM", "3000000000");
        Progress_Activity activity = Robolectric.buildActivity(Progress_Activity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.please_wait_boosting), activity.messageText.getText().toString());
        // After 5000 ms the background packages have been stopped and step two reports the memory
        // cleared.
        idle(5_000);
        ActivityManager activityManager = activity.getSystemService(ActivityManager.class);
        assertEquals("com.example.game", shadowOf(activityManager).getBackgroundPackage());
        assertTrue(activity.stepTwoText.getText().toString().startsWith(activity.getString(R.string.memory_cleared)));
        assertTrue(activity.stepTwoText.getText().toString().contains("500"));
        // Another 5000 ms moves the screen to the launch message and shows the done image; a
        // further 1000 ms closes the progress dialog.
        idle(5_000);
        assertEquals(activity.getString(R.string.now_get_ready_for_game_launch), activity.messageText.getText().toString());
        assertEquals(View.VISIBLE, activity.doneImage.getVisibility());
        idle(1_000);
        assertFalse(activity.progressDialog.isShowing());
    }
}
