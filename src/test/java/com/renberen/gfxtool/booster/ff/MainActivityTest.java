/*
 * Robolectric tests of the home screen. They cover the RAM, temperature and battery gauges, and
 * ads that start only when consent allows. Store installs alternate between banner and native ads
 * from one launch to the next. Other tests cover the custom theme dialog, whose choice is saved in
 * preferences and read on the next start, and the menu links and premium dialog. Back opens an
 * exit dialog that lists stored house apps, with an install status for each. The last test serves
 * house-ads JSON from a local HTTP server through JsonTask and HouseAdsDataListener into storage.
 */
package com.renberen.gfxtool.booster.ff;

import static com.renberen.gfxtool.booster.ff.AppTestSupport.idle;
import static com.renberen.gfxtool.booster.ff.AppTestSupport.row;
import static com.renberen.gfxtool.booster.ff.AppTestSupport.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.renberen.gfxtool.booster.ff.adsmanager.util.AdmobUtil;
import com.renberen.gfxtool.booster.ff.adsmanager.util.AdsSettings;
import com.renberen.gfxtool.booster.ff.consentmanager.ConsentUtil;
import com.renberen.gfxtool.booster.ff.houseadsmanager.AppModel;
import com.renberen.gfxtool.booster.ff.houseadsmanager.HouseAdsManager;
import com.renberen.gfxtool.booster.ff.localization.ChangeLanguageActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.screens.HouseAdsDataListener;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Two house apps: the tests install the first and never the second, so the two get different
     * statuses. The icon hosts are loopback addresses.
     */
    private static final String HOUSE_ADS = "{\"HouseAds\":[{\"appid\":\"com.example.installed\",\"name\":\"Installed\",\"icon\":\"127.0.0.1/i.png\"},"
            + "{\"appid\":\"com.example.missing\",\"name\":\"Missing\",\"icon\":\"127.0.0.1/m.png\"}]}";

    @Before
    public void setUp() {
        // Resets the static state (theme, ad flags, stored preferences) that the tests below
        // change and read.
        AppTestSupport.resetApp();
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void gaugesShowTheReadingsAndAdsStartOnceConsentAllows() {
        AppTestSupport.setReadings();
        MainActivity activity = start();
        // With the fixed readings, RAM shows as "62%" with progress 62, temperature as "36℃" and
        // battery as "80%".
        assertEquals("62%", activity.ramWaveView.getCenterTitle());
        assertEquals(62, activity.ramWaveView.getProgressValue());
        assertEquals("36℃", activity.temperatureWaveView.getCenterTitle());
        assertEquals("80%", activity.batteryWaveView.getCenterTitle());
        // With the default consent status, consent counts as granted and the ad SDK is initialized
        // during setup.
        assertTrue(AdmobUtil.isAdmobInitialized);
        assertTrue(ConsentUtil.isConsentGranted(activity));
    }

    @Test
    public void requiredConsentKeepsAdsOff() {
        // Consent set to REQUIRED keeps it ungranted, so even after 200 ms the ad SDK is not
        // initialized.
        UserMessagingPlatform.setTestConsentStatus(ConsentInformation.ConsentStatus.REQUIRED);
        MainActivity activity = start();
        idle(200);
        assertFalse(AdmobUtil.isAdmobInitialized);
        assertFalse(ConsentUtil.isConsentGranted(activity));
    }

    @Test
    public void bannerAndNativeSlotsAlternatePerLaunch() {
        // Ads load only for a store install. The static bannerAdsEnabled flag flips on each
        // launch: the first launch fills the banner holder and hides the native one, and the
        // second does the opposite.
        AppTestSupport.installFromStore(RuntimeEnvironment.getApplication());
        MainActivity first = start();
        idle(200);
        assertTrue(AdsSettings.bannerAdsEnabled);
        assertTrue(((ViewGroup) first.findViewById(R.id.bannerAdHolder)).getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, first.findViewById(R.id.nativeAdHolder).getVisibility());
        MainActivity second = start();
        idle(200);
        assertFalse(AdsSettings.bannerAdsEnabled);
        assertEquals(View.GONE, second.findViewById(R.id.bannerAdHolder).getVisibility());
        assertTrue(((ViewGroup) second.findViewById(R.id.nativeAdHolder)).getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void customThemeRecreatesHomeInTheChosenColourAndSurvivesARestart() {
        MainActivity activity = start();
        // The dialog opens on the default theme; checking the custom radio unchecks it, since the
        // two radios exclude each other.
        shadowOf(activity).clickMenuItem(R.id.custom_theme);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RadioButton defaultTheme = dialog.findViewById(R.id.defaultTheme);
        assertTrue(defaultTheme.isChecked());
        ((RadioButton) dialog.findViewById(R.id.customTheme)).setChecked(true);
        assertFalse(defaultTheme.isChecked());
        dialog.findViewById(R.id.red).performClick();
        dialog.findViewById(R.id.applyBtn).performClick();
        // Apply recreates the activity; idle(100) lets that happen before the static theme fields
        // are read.
        idle(100);
        assertEquals(R.style.redTheme, MainActivity.currentTheme);
        assertFalse(MainActivity.useDefaultTheme);

        // A fresh start reads the saved theme, so the red theme's status bar colour resolves to
        // the red colour resource.
        MainActivity restarted = start();
        TypedValue statusBarColor = new TypedValue();
        restarted.getTheme().resolveAttribute(android.R.attr.statusBarColor, statusBarColor, true);
        assertEquals(restarted.getColor(R.color.red), statusBarColor.data);

        shadowOf(restarted).clickMenuItem(R.id.custom_theme);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioButton) dialog.findViewById(R.id.defaultTheme)).setChecked(true);
        dialog.findViewById(R.id.applyBtn).performClick();
        // Choosing the default again sets theme mode 0, and the next start uses the default theme.
        assertEquals(0, restarted.getThemeMode());
        assertTrue(start().useDefaultTheme);

        // Apply without a tap keeps the saved colour that the dialog highlights.
        restarted.getSharedPreferences("Color_Pref", 0).edit().putString("color", "orange").apply();
        // Writes mode 1, the custom mode, opposite to the 0 read back above, so the next start
        // opens with the saved orange colour.
        restarted.getSharedPreferences("Theme_Mode", 0).edit().putInt("key", 1).apply();
        MainActivity orange = start();
        shadowOf(orange).clickMenuItem(R.id.custom_theme);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.applyBtn).performClick();
        assertEquals("orange", orange.getSharedPreferences("Color_Pref", 0).getString("color", null));
    }

    @Test
    public void menuItemsOpenTheirPagesAndThePremiumDialog() {
        MainActivity activity = start();
        // Share, rate and language are checked against the app's own package name, so the expected
        // URLs follow the package under test.
        String store = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share starts a chooser wrapping a text intent whose text is the store web URL.
        assertEquals(store, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(activity).clickMenuItem(R.id.rate_us);
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.more_apps);
        assertEquals("market://search?q=pub:Sample+Studio", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.privacy_policy);
        assertEquals("https://policy.example/home", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.change_language);
        Intent language = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangeLanguageActivity.class.getName(), startedClass(language));
        // The language screen gets a flag telling it that it was opened from the menu.
        assertTrue(language.getBooleanExtra("isUserNavigateFromMenu", false));

        shadowOf(activity).clickMenuItem(R.id.premium_app);
        AlertDialog premium = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(premium.isShowing());
        // The premium dialog's cancel button only dismisses it.
        premium.findViewById(R.id.cancelBtn).performClick();
        assertFalse(premium.isShowing());
    }

    @Test
    public void backAsksBeforeLeavingAndListsTheStoredHouseApps() throws Exception {
        AppTestSupport.installApp("com.example.installed");
        // Stores the two house apps before the home screen starts; the exit dialog lists them from
        // storage.
        HouseAdsManager.setAppsData(RuntimeEnvironment.getApplication(), new JSONObject(HOUSE_ADS));
        MainActivity activity = start();
        activity.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView list = activity.appsView.findViewById(R.id.rv);
        // Both stored apps are listed. The installed one shows "Rate it" and the missing one
        // "INSTALL"; trim allows for spaces around the label.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Rate it", ((Button) row(list, 0).findViewById(R.id.btn)).getText().toString().trim());
        Button install = row(list, 1).findViewById(R.id.btn);
        assertEquals("INSTALL", install.getText().toString().trim());
        install.performClick();
        // The install button opens the missing app's store web page.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.missing",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Yes on the exit dialog moves the task to the back instead of finishing the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void withNothingStoredTheExitDialogIsEmptyAndCancelStays() {
        MainActivity activity = start();
        // Two rounds show that the exit dialog can be opened again after a cancel, and that with
        // nothing stored the list is empty each time.
        for (int i = 0; i < 2; i++) {
            activity.getOnBackPressedDispatcher().onBackPressed();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals(0, ((RecyclerView) activity.appsView.findViewById(R.id.rv)).getAdapter().getItemCount());
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle(0);
            assertFalse(dialog.isShowing());
        }
        // Cancel keeps the app in front and does not finish the activity.
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void houseAdsJsonFromTheServerIsStoredWithInstallStatuses() throws Exception {
        AppTestSupport.installApp("com.example.installed");
        // Port 0 lets the system choose a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = HOUSE_ADS.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            MainActivity activity = start();
            HouseAdsDataListener listener = new HouseAdsDataListener(activity);
            // The callback passes the response to the same listener the app uses; a JSONException
            // becomes an AssertionError so that a bad body fails the test.
            new HouseAdsManager.JsonTask(response -> {
                try {
                    listener.onResultSuccessed(new JSONObject(response));
                } catch (org.json.JSONException e) {
                    throw new AssertionError(e);
                }
            }).execute("http://127.0.0.1:" + server.getAddress().getPort() + "/").get(10, TimeUnit.SECONDS);
            idle(100);
        } finally {
            // Stopping in finally frees the port even when the request or an assertion fails.
            server.stop(0);
        }
        List<AppModel> apps = HouseAdsManager.getStoredAppsData(RuntimeEnvironment.getApplication());
        // Stored apps keep the JSON order, with "installed" for the installed package and "not
        // installed" for the other.
        assertEquals("installed", apps.get(0).getAppstatus());
        assertEquals("not installed", apps.get(1).getAppstatus());

        // A document without HouseAds keeps what was stored before.
        HouseAdsManager.setAppsData(RuntimeEnvironment.getApplication(), new JSONObject("{}"));
        // The stored list still has both apps after a document with no HouseAds array.
        assertEquals(2, HouseAdsManager.getStoredAppsData(RuntimeEnvironment.getApplication()).size());
    }
}
