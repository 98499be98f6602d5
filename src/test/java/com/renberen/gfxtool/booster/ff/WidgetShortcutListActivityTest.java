/*
 * Tests the shortcut-list screen and the WidgetActivity pages that its pinned shortcuts open.
 * start() turns a flat list of strings into key/value extras. One test checks how the stats extras
 * are displayed, one checks the toast when the launcher cannot pin, and one pins all four tools.
 * That last test reads each pinned ShortcutInfo's intents back from the ShortcutManager shadow and
 * then builds WidgetActivity from each. The ping page fills its value later, so that check polls
 * with AppTestSupport.waitFor.
 */
package com.renberen.gfxtool.booster.ff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The shortcuts screen shows its extras, pins the four tools, and WidgetActivity shows each. */
@RunWith(RobolectricTestRunner.class)
public class WidgetShortcutListActivityTest {
    /**
     * Both fields are evaluated per test instance, because JUnit creates a new instance for every
     * test method.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);

    /**
     * Extras are read in pairs, key then value: start("ping", "24 ms") adds one extra, start()
     * adds none, and an odd count throws at extras[i + 1].
     */
    private WidgetShortcutListActivity start(String... extras) {
        Intent intent = new Intent(app, WidgetShortcutListActivity.class);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(WidgetShortcutListActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheStatsOfItsExtrasWithZeroForMissingOrNonNumericProgress() {
        // "full" is not a number, so the battery progress shows 0. No temperature progress extra
        // is given, so that bar shows 0, and no totalRam extra is given, so its text stays empty.
        WidgetShortcutListActivity activity = start("ramProgress", "62", "batteryProgress", "full",
                "ramUsage", "62%", "btTemp", "36.7℃", "ping", "24 ms", "availableStorage", "12 GB");
        assertEquals(62, ((ProgressBar) activity.findViewById(R.id.ramCircleProgress)).getProgress());
        assertEquals(0, ((ProgressBar) activity.findViewById(R.id.batteryCircleProgress)).getProgress());
        assertEquals(0, ((ProgressBar) activity.findViewById(R.id.tempCircleProgress)).getProgress());
        assertEquals("62%", text(activity, R.id.ram));
        assertEquals("36.7℃", text(activity, R.id.temperature));
        assertEquals("24 ms", text(activity, R.id.ping));
        assertEquals("12 GB", text(activity, R.id.availableStorage));
        assertEquals("", text(activity, R.id.totalRam));
    }

    @Test
    public void withoutLauncherSupportNothingIsPinned() {
        // The shadow reports that the launcher cannot pin, so the click should show the toast
        // instead of pinning.
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(false);
        start().findViewById(R.id.btnApplyRam).performClick();
        // Runs the posted main-looper work before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Shortcut pinning not supported on this device.", ShadowToast.getTextOfLatestToast());
        assertTrue(shortcuts.getPinnedShortcuts().isEmpty());
    }

    @Test
    public void eachButtonPinsAShortcutWhoseWidgetActivityPageShowsThatTool() throws Exception {
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true);
        WidgetShortcutListActivity activity = start();
        // Clicks all four buttons in one pass; the id check below expects each to have pinned one
        // shortcut.
        for (int button : new int[] {R.id.btnApplyRam, R.id.btnBatteryWatcher, R.id.btnTempMonitor, R.id.btnPingTest}) {
            activity.findViewById(button).performClick();
        }
        // Maps each shortcut id to its second Intent, the one that opens the tool.
        Map<String, Intent> targets = new HashMap<>();
        for (ShortcutInfo shortcut : shortcuts.getPinnedShortcuts()) {
            // Each shortcut carries a two-Intent stack: MainActivity underneath, with
            // WidgetActivity on top.
            Intent[] intents = shortcut.getIntents();
            // Back from the tool leads home.
            assertEquals(MainActivity.class.getName(), intents[0].getComponent().getClassName());
            assertEquals(WidgetActivity.class.getName(), intents[1].getComponent().getClassName());
            targets.put(shortcut.getId(), intents[1]);
        }
        // Set equality means exactly four distinct ids, compared case-sensitively; "Battery" is
        // capitalized, unlike the other three.
        assertEquals(Set.of("boost", "Battery", "temp", "ping"), targets.keySet());

        // The readings are set before any WidgetActivity is built, so each page reads these fixed
        // values.
        AppTestSupport.setReadings();

        // The boost page shows no value of its own: it immediately starts Progress_Activity and
        // finishes itself.
        Activity boost = Robolectric.buildActivity(WidgetActivity.class, targets.get("boost")).setup().get();
        Intent progress = shadowOf(boost).getNextStartedActivity();
        assertEquals(Progress_Activity.class.getName(), progress.getComponent().getClassName());
        assertEquals("Boost", progress.getStringExtra("activity"));
        // Used RAM travels as a string; 2,500,000,000 is above Integer.MAX_VALUE (2,147,483,647),
        // so it would not fit in an int extra.
        assertEquals("2500000000", progress.getStringExtra("USED_RAM"));
        assertFalse(progress.getBooleanExtra("isPremium", true));
        assertTrue(boost.isFinishing());

        assertEquals("80%", text(Robolectric.buildActivity(WidgetActivity.class, targets.get("Battery")).setup().get(), R.id.toolValue));
        assertEquals("36.7℃", text(Robolectric.buildActivity(WidgetActivity.class, targets.get("temp")).setup().get(), R.id.toolValue));

        // The ping host resolves to this machine (src/test/resources/hosts).
        Activity ping = Robolectric.buildActivity(WidgetActivity.class, targets.get("ping")).setup().get();
        assertEquals("Ping to www.google.com", text(ping, R.id.toolLabel));
        // Waits until the placeholder "…" is replaced, because the ping result arrives after
        // setup.
        AppTestSupport.waitFor(() -> !text(ping, R.id.toolValue).equals("…"));
        // The actual text is passed as the message, so a failure shows it; a passing value looks
        // like "3 ms".
        assertTrue(text(ping, R.id.toolValue), text(ping, R.id.toolValue).matches("\\d+ ms"));
    }

    /**
     * Works for any Activity, not only the list screen, and throws ClassCastException if the id is
     * not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
