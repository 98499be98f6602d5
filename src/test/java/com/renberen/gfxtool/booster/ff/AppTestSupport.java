/*
 * Prepares the Robolectric device and process for the app's tests and drives its main looper.
 * Static state of the splash screen, the ad managers and the boost lock is cleared by hand,
 * because the JVM is shared between tests. Shadow services are seeded with an installer, memory
 * and battery readings, installed packages or a missing network. Time moves only through the main
 * looper: idle advances its clock, while waitFor polls in real time for other threads' work and
 * runs due main-thread tasks between polls.
 */
package com.renberen.gfxtool.booster.ff;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.renberen.gfxtool.booster.ff.adsmanager.admobads.AdmobBannerAd;
import com.renberen.gfxtool.booster.ff.adsmanager.admobads.AdmobInterstitialAd;
import com.renberen.gfxtool.booster.ff.adsmanager.admobads.AdmobNativeAdvancedAd;
import com.renberen.gfxtool.booster.ff.adsmanager.admobads.AdmobRewardedAd;
import com.renberen.gfxtool.booster.ff.adsmanager.util.AdmobUtil;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import app.screens.BoostLock;

/** Shared steps of the app's tests: the process-wide state reset, the clock and list rows. */
public final class AppTestSupport {
    /** Statics outlive a test in Robolectric's JVM; each test starts from a fresh install. */
    public static void resetApp() {
        // Clears the splash screen's statics, so no earlier test's callback or ready flag carries
        // over.
        WellcomeActivity.pendingCallback = null;
        WellcomeActivity.isReady = false;
        AdmobUtil.isAdmobInitialized = false;
        // The banner and native managers are cleared through their own onDestroy. The interstitial
        // and rewarded counters and the loaded interstitial are set by reflection, by field name,
        // so these strings must match the private fields.
        AdmobBannerAd.onDestroy();
        AdmobNativeAdvancedAd.onDestroy();
        ReflectionHelpers.setStaticField(AdmobInterstitialAd.class, "interstitialAd", null);
        ReflectionHelpers.setStaticField(AdmobInterstitialAd.class, "adFailedCount", 0);
        ReflectionHelpers.setStaticField(AdmobRewardedAd.class, "adFailedCount", 0);
        // Each test starts with the rewarded ad required, until the test itself changes it.
        BoostLock.rewardedAdRequired = true;
        UserMessagingPlatform.setTestConsentStatus(ConsentInformation.ConsentStatus.NOT_REQUIRED);
    }

    /** An install from the store: the ad getters then give real unit ids. */
    public static void installFromStore(Context context) {
        // com.android.vending is the Play Store's installer package name.
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.android.vending");
    }

    /** The device's readings: 4 GB of RAM with 1.5 GB free, the battery at 80 % and 36.7 °C. */
    public static void setReadings() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Used RAM is 4,000,000,000 - 1,500,000,000 = 2,500,000,000 bytes. MemoryInfoReader turns
        // that into 62 percent, because 250,000,000,000 / 4,000,000,000 = 62.5 and integer
        // division drops the fraction.
        memoryInfo.totalMem = 4_000_000_000L;
        memoryInfo.availMem = 1_500_000_000L;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        // Sent sticky, so a reader that later registers a null receiver still gets this intent.
        // Level 80 of scale 100 gives 80, and 367 tenths gives 36.7.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 367));
    }

    /** A game or app on the device, with a launcher activity. */
    public static void installApp(String packageName) {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        packageManager.installPackage(info);
        // The activity with a MAIN and LAUNCHER filter lets launcher queries on the package
        // manager find the app. DEFAULT is added as well, for resolution of implicit intents that
        // start activities.
        packageManager.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(main, filter);
    }

    public static void goOffline() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network is what NetworkUtils.isConnected reads as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    public static void idle(long millis) {
        // idleFor moves the main looper's clock forward and runs every task due by then. A value
        // of 0 runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits up to 5 s for work on the IO pool, running the main looper's due tasks between tries. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 250 tries with 20 ms sleeps give about 5 s. On timeout the method returns without error,
        // so the caller's next assertion is what fails.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Work handed back to the main thread runs only when the looper is idled, so each try
            // idles it before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static View row(RecyclerView list, int position) {
        // Takes the list's first child as a container whose children are the rows, and indexes
        // into that.
        return ((ViewGroup) list.getChildAt(0)).getChildAt(position);
    }

    public static String startedClass(Intent intent) {
        // A null intent, as when nothing was started, throws a NullPointerException here, as does
        // an intent with no component.
        return intent.getComponent().getClassName();
    }
}
