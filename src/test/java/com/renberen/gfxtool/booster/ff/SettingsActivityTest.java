/*
 * Runs the settings screen once and checks the version label, the two started animations, and the
 * Intent that each of the six cards and the button start. Every click goes through click(), which
 * pops the next queued started Intent from the activity's shadow. Each click must therefore start
 * exactly one activity, or the following assertion reads the wrong Intent or null.
 */
package com.renberen.gfxtool.booster.ff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.animation.Animation;
import android.widget.TextView;

import com.renberen.gfxtool.booster.ff.localization.ChangeLanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The version, the six option cards and the animated button each do their action. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Test
    public void versionCardsAndAnimatedButtonEachDoTheirAction() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Runs the work posted to the main looper during setup, so the view checks below see its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Version 26.03.24", ((TextView) activity.findViewById(R.id.versionText)).getText().toString());
        // The view with id animation must already carry an animation, because getAnimation() would
        // give null and the repeat-count check would then throw.
        Animation turn = activity.findViewById(R.id.animation).getAnimation();
        assertEquals(Animation.INFINITE, turn.getRepeatCount());
        assertTrue(turn.hasStarted());
        assertTrue(activity.findViewById(R.id.button).getAnimation().hasStarted());

        // The language card passes isUserNavigateFromMenu=true, which puts the picker into its
        // menu mode instead of its first-launch mode.
        Intent language = click(activity, R.id.card1);
        assertEquals(ChangeLanguageActivity.class.getName(), language.getComponent().getClassName());
        assertTrue(language.getBooleanExtra("isUserNavigateFromMenu", false));

        // The share card's started Intent is a wrapper: the actual send Intent sits under
        // EXTRA_INTENT, as with a chooser, so it is unwrapped before its action and text are
        // checked.
        Intent share = click(activity, R.id.card2).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Cards 3 to 5 are checked only by their data URI; the two store links embed
        // getPackageName(), so they follow the application id.
        assertEquals("market://details?id=" + activity.getPackageName(), click(activity, R.id.card3).getDataString());
        assertEquals("https://policy.example/home", click(activity, R.id.card4).getDataString());
        assertEquals("market://search?q=pub:Sample+Studio", click(activity, R.id.card5).getDataString());

        // The feedback card also wraps its real Intent in EXTRA_INTENT, here a SENDTO whose data
        // is a mailto URI.
        Intent mail = click(activity, R.id.card6).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());

        assertEquals(MainActivity.class.getName(), click(activity, R.id.button).getComponent().getClassName());
    }

    /**
     * Clicks the view and returns the next queued started Intent, which is null if nothing was
     * started.
     */
    private static Intent click(SettingsActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }
}
