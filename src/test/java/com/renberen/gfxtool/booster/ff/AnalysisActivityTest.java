/*
 * Robolectric tests of AnalysisActivity. Each launch first grants or refuses usage access through
 * the shadow AppOpsManager; the tests then check which pane shows and what the four sections list.
 * Fake apps, usage stats, cache sizes and per-uid network bytes are seeded into shadow services
 * beforehand. Section contents are read back as text from each section's app list, with the
 * empty-section placeholder left out.
 */
package com.renberen.gfxtool.booster.ff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

/** The analysis screen, by usage access, and its four sections from the system services. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets the usage-stats op for this app's own uid and package, then runs the activity through
     * setup. The activity's access check therefore already sees the mode.
     */
    private ActivityController<AnalysisActivity> start(int usageAccessMode) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), usageAccessMode);
        return Robolectric.buildActivity(AnalysisActivity.class).setup();
    }

    @Test
    public void withoutUsageAccessThePermissionViewOpensTheAppSettings() {
        // Both IGNORED and DEFAULT must count as no access. The loop starts a fresh activity for
        // each mode and expects the permission pane each time.
        for (int mode : new int[] {AppOpsManager.MODE_IGNORED, AppOpsManager.MODE_DEFAULT}) {
            AnalysisActivity activity = start(mode).get();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.permissionLayout).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.analysisLayout).getVisibility());
            activity.findViewById(R.id.allowButton).performClick();
            Intent settings = shadowOf(activity).getNextStartedActivity();
            // The allow button's intent targets this app's own details page: the action is
            // APPLICATION_DETAILS_SETTINGS and the data is package: followed by the package name.
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            assertEquals("package:" + app.getPackageName(), settings.getDataString());
        }
    }

    @Test
    public void withUsageAccessTheSectionsComeFromUsageStorageAndNetworkStats() throws Exception {
        long now = System.currentTimeMillis();
        // Three apps with distinct uids. The idle app gets no usage stats, so it alone is expected
        // in the rarely used section. The uids let network bytes be traced back to a package.
        install("com.example.idle", "Idle Notes", 10_001);
        install("com.example.game", "Fast Racer", 10_002);
        install("com.example.chat", "Chat Box", 10_003);
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        // The same stats go into both intervals, so the activity finds them whichever of the two
        // it queries.
        for (int interval : new int[] {UsageStatsManager.INTERVAL_BEST, UsageStatsManager.INTERVAL_DAILY}) {
            // 45 min and 5 min of foreground time, so the battery section lists Fast Racer before
            // Chat Box.
            shadowOf(usage).addUsageStats(interval, used("com.example.game", now, 45 * 60_000L));
            shadowOf(usage).addUsageStats(interval, used("com.example.chat", now, 5 * 60_000L));
        }
        StorageStatsManager storage = (StorageStatsManager) app.getSystemService(Context.STORAGE_STATS_SERVICE);
        // Cache sizes of 0, 50,000,000 and 200,000,000 bytes. The idle app's zero keeps it out of
        // the cache section, which then lists the game and then the chat app, largest first.
        shadowOf(storage).addStorageStats(StorageManager.UUID_DEFAULT, "com.example.idle", Process.myUserHandle(), cache(0));
        shadowOf(storage).addStorageStats(StorageManager.UUID_DEFAULT, "com.example.chat", Process.myUserHandle(), cache(50_000_000));
        shadowOf(storage).addStorageStats(StorageManager.UUID_DEFAULT, "com.example.game", Process.myUserHandle(), cache(200_000_000));
        // Only uid 10_003, the chat app, is given network bytes (3,000,000), so the data section
        // should hold a single Chat Box line.
        HostNetworkStats.publish(Collections.singletonMap(10_003, 3_000_000L));

        AnalysisActivity activity = start(AppOpsManager.MODE_ALLOWED).get();
        assertEquals(View.GONE, activity.findViewById(R.id.permissionLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.analysisLayout).getVisibility());
        // The sections load one after another on the IO pool; the data section is the last.
        AppTestSupport.waitFor(() -> !lines(activity, R.id.dataSection).isEmpty());
        // Idle Notes has no usage stats at all and is the only rarely used app. The other two,
        // last used a minute ago, are not listed.
        assertEquals(List.of("Idle Notes: Not used in 30 days"), lines(activity, R.id.rarelyUsedSection));
        assertEquals(List.of("Fast Racer: 45 min in use today", "Chat Box: 5 min in use today"),
                lines(activity, R.id.batterySection));
        List<String> cache = lines(activity, R.id.cacheSection);
        assertEquals(2, cache.size());
        // Only the prefix is checked, because the size's unit and digits come from the activity's
        // formatting. 200,000,000 bytes must give a line starting with Fast Racer: 200.
        assertTrue(cache.get(0), cache.get(0).startsWith("Fast Racer: 200"));
        assertTrue(cache.get(1), cache.get(1).startsWith("Chat Box: 50"));
        List<String> data = lines(activity, R.id.dataSection);
        assertEquals(1, data.size());
        assertTrue(data.get(0), data.get(0).startsWith("Chat Box: "));
        // Besides the lines, the data section's own sectionTitle must carry the label Data Usage.
        assertEquals("Data Usage", ((TextView) activity.findViewById(R.id.dataSection)
                .findViewById(R.id.sectionTitle)).getText().toString());
    }

    @Test
    public void theScanPulseStopsWhileTheScreenIsPausedAndRunsAgainOnResume() {
        // Frames follow the clock: each idle step draws one, and the first starts the pulse.
        ShadowChoreographer.setPaused(true);
        ActivityController<AnalysisActivity> controller = start(AppOpsManager.MODE_ALLOWED);
        View scan = controller.get().findViewById(R.id.scanImage);
        AppTestSupport.idle(100);
        AppTestSupport.idle(200);
        // After two idle steps the pulse is running, so the scale is above 1.0 when the screen
        // pauses.
        controller.pause();
        float paused = scan.getScaleX();
        assertTrue(paused > 1.0f);
        AppTestSupport.idle(200);
        // Zero tolerance: 200 ms more of clock while paused must not change the scale at all.
        assertEquals(paused, scan.getScaleX(), 0f);
        controller.resume();
        AppTestSupport.idle(100);
        AppTestSupport.idle(100);
        // Two 100 ms steps after resume: the first frame restarts the pulse and the second moves
        // it, so the scale now differs from the frozen value.
        assertTrue(scan.getScaleX() != paused);
    }

    /**
     * Installs a package with a plain label and a uid, and maps the uid back to the package, so
     * uid-keyed stats resolve to this app.
     */
    private void install(String packageName, String label, int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.uid = uid;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setPackagesForUid(uid, packageName);
    }

    /**
     * A usage record spanning the last hour, last used a minute ago, with the given foreground
     * time in milliseconds.
     */
    private static android.app.usage.UsageStats used(String packageName, long now, long foreground) {
        return UsageStatsBuilder.newBuilder().setPackageName(packageName).setFirstTimeStamp(now - 3_600_000L)
                .setLastTimeStamp(now).setLastTimeUsed(now - 60_000L).setTotalTimeInForeground(foreground).build();
    }

    /**
     * Only cacheBytes is set; the other StorageStats fields keep their defaults.
     */
    private static StorageStats cache(long bytes) {
        StorageStats stats = new StorageStats();
        stats.cacheBytes = bytes;
        return stats;
    }

    /** The app lines of a section. */
    private static List<String> lines(AnalysisActivity activity, int sectionId) {
        ViewGroup apps = activity.findViewById(sectionId).findViewById(R.id.sectionApps);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < apps.getChildCount(); i++) {
            String line = ((TextView) apps.getChildAt(i)).getText().toString();
            // The placeholder line of an empty section is skipped, so an empty section gives an
            // empty list.
            if (!line.equals("No apps found")) {
                lines.add(line);
            }
        }
        return lines;
    }
}
