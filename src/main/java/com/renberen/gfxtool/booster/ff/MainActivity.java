/*
 * Drives the app's home screen. On creation it picks a window theme from stored preferences,
 * gathers ad consent and starts ads, fills three circular wave gauges with RAM, temperature and
 * battery figures, and wires the boost, tool and game buttons to shared listener classes that
 * receive this activity and an integer code. The options menu opens language, sharing, store
 * pages, a colour-theme dialog and a premium dialog. The six swatch fields are assigned only when
 * the theme dialog is built, so the tint, highlight and colour-pick methods depend on that dialog
 * having been opened first. Ad holders are hidden on pause, and on resume either the banner or the
 * native holder is shown, chosen by a flag that flips on each creation.
 */
package com.renberen.gfxtool.booster.ff;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.renberen.gfxtool.booster.ff.adsmanager.AdsManager;
import com.renberen.gfxtool.booster.ff.adsmanager.util.AdmobUtil;
import com.renberen.gfxtool.booster.ff.adsmanager.util.AdsSettings;
import com.renberen.gfxtool.booster.ff.adsmanager.util.AdsUtil;
import com.renberen.gfxtool.booster.ff.app.App;
import com.renberen.gfxtool.booster.ff.consentmanager.ConsentUtil;
import com.renberen.gfxtool.booster.ff.consentmanager.GoogleMobileAdsConsentManager;
import com.renberen.gfxtool.booster.ff.houseadsmanager.HouseAdsManager;
import com.renberen.gfxtool.booster.ff.localization.ChangeLanguageActivity;
import com.renberen.gfxtool.booster.ff.localization.LocalizationUtil;
import com.scwang.wave.MultiWaveHeader;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import me.itangqi.waveloadingview.WaveLoadingView;

import app.screens.BackPressedCallback;
import app.screens.CancelDialogClickListener;
import app.screens.ConsentListener;
import app.screens.ContinueClickListener;
import app.screens.DelayedActionRunnable;
import app.screens.DismissDialogClickListener;
import app.screens.GameSelectClickListener;
import app.screens.HouseAdsDataListener;
import app.screens.LaunchClickListener;
import app.screens.LockedFeatureClickListener;
import app.screens.StepTimer;
import app.screens.ThemeCheckedChangeListener;

import memory.MemoryInfoReader;

public class MainActivity extends AppCompatActivity {
    /**
     * Inflated in onCreate with no parent and set as the content of dialogBuilder; it holds a
     * RecyclerView with a linear layout manager.
     */
    public View appsView;
    /**
     * Colour name currently picked in the theme dialog. "pink" is also the fallback whenever
     * nothing is saved under "Color_Pref", and selectedColor overwrites it on each swatch tap
     * without saving it.
     */
    public String currentColor = "pink";
    /**
     * These stay null until the custom theme menu item builds its dialog. They are reassigned
     * every time that dialog is built.
     */
    public ImageView redOption, pinkOption, yellowOption, orangeOption, greenOption, blueOption;
    public MaterialButton gfxtoolButton, boostButton;
    public WaveLoadingView ramWaveView, batteryWaveView, temperatureWaveView;
    /**
     * Its tag string decides the isPremium extra in openBoostActivity: only the text "unlock"
     * counts as premium.
     */
    public ImageView boostLockImage;
    public ProgressBar progressBar;
    public AlertDialog.Builder dialogBuilder;
    /**
     * Static, so the value outlives this activity instance. onCreate writes it only in custom
     * theme mode and only for a recognised colour name; otherwise it stays at pinkTheme or keeps
     * its earlier value.
     */
    public static int currentTheme = R.style.pinkTheme;
    /**
     * Set on every creation: true when the stored theme mode is 0, false otherwise.
     */
    public static boolean useDefaultTheme = true;
    public MultiWaveHeader waveHeader;

    /**
     * Guard for initAds; getAndSet makes the body run once per activity instance however many
     * times the method is called.
     */
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);

    public boolean canShowAds = true;
    public GoogleMobileAdsConsentManager consentManager;
    public final String freeFirePackage = "com.dts.freefireth";
    public final String pubgPackage = "com.tencent.ig";
    public final String commandoPackage = "com.sgs.antiterrorism.counterattack.commandomissiongame";
    public final String pubgLitePackage = "com.tencent.iglite";
    public final String pubgNewStatePackage = "com.pubg.newstate";
    public final String freeFireMaxPackage = "com.dts.freefiremax";

    public final String logTag = "MainActivity";

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * False until the first onPause. onResume uses it to skip the gauge refresh on the very first
     * resume, because onCreate has just filled the gauges.
     */
    public boolean isPaused = false;

    /**
     * Starts Progress_Activity in "Boost" mode. It passes the used-RAM string at index 1 of
     * getStats, and passes premium only when the lock image's tag reads "unlock". The lock image
     * must already carry a tag, because the code calls toString on it.
     */
    public static void openBoostActivity(MainActivity activity, MemoryInfoReader memoryInfoReader) {
        Intent intent = new Intent(activity, Progress_Activity.class);
        intent.putExtra("activity", "Boost");
        intent.putExtra("USED_RAM", memoryInfoReader.getStats().get(1));
        intent.putExtra("isPremium", activity.boostLockImage.getTag().toString().equals("unlock"));

        activity.startActivity(intent);
    }

    /**
     * Returns true only when the package has a launch intent and at least one activity resolves
     * that intent with MATCH_DEFAULT_ONLY. A null launch intent returns false straight away.
     */
    public static boolean isPackageInstalled(MainActivity activity, String packageName) {
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent == null)
            return false;
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return !list.isEmpty();
    }

    /**
     * Shows an install prompt whose title and message both begin with the game name. The Install
     * button hands packageName to ContinueClickListener with code 1, and Cancel uses
     * CancelDialogClickListener with code 1.
     */
    public static void showNotInstalledDialog(MainActivity activity, String gameName, String packageName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.customDailogStyle);
        builder.setTitle(gameName + activity.getString(R.string.not_found));
        builder.setMessage(gameName + activity.getString(R.string.game_application_is_not_installed_on_this_device_please_install_the_game_from_play_store_and_try_again));
        builder.setInverseBackgroundForced(true);
        builder.setPositiveButton(R.string.install, new ContinueClickListener(1, activity, packageName))
                .setNegativeButton(R.string.cancel, new CancelDialogClickListener(1));
        AlertDialog dialog = builder.create();
        dialog.show();
        TypedValue buttonColor = new TypedValue();
        // Pink is the default text colour. In theme mode 1 it becomes the theme's statusBarColor
        // attribute on API 25 and later, and white on older versions.
        buttonColor.data = activity.getResources().getColor(R.color.pink);
        if (activity.getThemeMode() == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                Resources.Theme testColorTheme = activity.getTheme();
                testColorTheme.resolveAttribute(android.R.attr.statusBarColor, buttonColor, true);
            } else {
                buttonColor.data = activity.getResources().getColor(R.color.white);
            }
        }
        // The buttons are tinted only after show(), because AlertDialog.getButton returns null
        // until the dialog has been created on screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(buttonColor.data);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(buttonColor.data);
    }
    /**
     * Greys out all six swatches with the disabled colour; used when the default theme is selected
     * so the colours look unavailable.
     */
    public final void tintIconsDisabled() {
        pinkOption.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.disbaleColor));
        redOption.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.disbaleColor));
        orangeOption.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.disbaleColor));
        yellowOption.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.disbaleColor));
        greenOption.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.disbaleColor));
        blueOption.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.disbaleColor));
    }

    /**
     * Removes the swatch tint again when custom theme mode is selected.
     */
    public final void clearIconTints() {
        pinkOption.setColorFilter(null);
        redOption.setColorFilter(null);
        orangeOption.setColorFilter(null);
        yellowOption.setColorFilter(null);
        greenOption.setColorFilter(null);
        blueOption.setColorFilter(null);
    }
    /**
     * Reads key "key" from the "Theme_Mode" preferences, returning 0 when nothing is stored.
     * onCreate treats 0 as the default look and any other value as a colour theme, while the
     * colour tinting elsewhere checks for exactly 1.
     */
    public final int getThemeMode() {
        SharedPreferences preferences = getSharedPreferences("Theme_Mode", MODE_PRIVATE);
        return preferences.getInt("key", 0);
    }

    public final void initAds() {
        // getAndSet returns the previous value, so the first call sees false and continues, and
        // every later call sees true and returns.
        if (adsInitialized.getAndSet(true)) return;
        ((App) getApplication()).initForOtherAds(this);
        // The follow-up work is posted 100 ms later on a fresh main-looper Handler, not run
        // inline.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(1, this), 100L);
    }

    /**
     * Trims the name, gives the matching swatch the selected_color_bg background and clears the
     * other five; for example " blue " highlights blue only. An unrecognised name matches no case
     * and leaves every background as it was.
     */
    public final void updateColorSelection(String colorName) {
        switch (colorName.trim()) {
            case "red":
                redOption.setBackground(getResources().getDrawable(R.drawable.selected_color_bg));
                pinkOption.setBackground(null);
                greenOption.setBackground(null);
                yellowOption.setBackground(null);
                orangeOption.setBackground(null);
                blueOption.setBackground(null);
                break;
            case "pink":
                pinkOption.setBackground(getResources().getDrawable(R.drawable.selected_color_bg));
                redOption.setBackground(null);
                greenOption.setBackground(null);
                yellowOption.setBackground(null);
                orangeOption.setBackground(null);
                blueOption.setBackground(null);
                break;
            case "green":
                greenOption.setBackground(getResources().getDrawable(R.drawable.selected_color_bg));
                pinkOption.setBackground(null);
                redOption.setBackground(null);
                yellowOption.setBackground(null);
                orangeOption.setBackground(null);
                blueOption.setBackground(null);
                break;
            case "yellow":
                yellowOption.setBackground(getResources().getDrawable(R.drawable.selected_color_bg));
                pinkOption.setBackground(null);
                redOption.setBackground(null);
                greenOption.setBackground(null);
                orangeOption.setBackground(null);
                blueOption.setBackground(null);
                break;
            case "orange":
                orangeOption.setBackground(getResources().getDrawable(R.drawable.selected_color_bg));
                pinkOption.setBackground(null);
                redOption.setBackground(null);
                greenOption.setBackground(null);
                yellowOption.setBackground(null);
                blueOption.setBackground(null);
                break;
            case "blue":
                blueOption.setBackground(getResources().getDrawable(R.drawable.selected_color_bg));
                pinkOption.setBackground(null);
                redOption.setBackground(null);
                greenOption.setBackground(null);
                yellowOption.setBackground(null);
                orangeOption.setBackground(null);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is resolved before setContentView so that setTheme applies to the inflated
        // views. In mode 0 the status bar is made transparent and drawn over the window's "status"
        // drawable.
        if (getThemeMode() == 0) {
            useDefaultTheme = true;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            Drawable layerDrawable = getResources().getDrawable(R.drawable.status);
            getWindow().setBackgroundDrawable(layerDrawable);
        } else {
            useDefaultTheme = false;
            SharedPreferences sharedPreferences = getSharedPreferences("Color_Pref", MODE_PRIVATE);
            // Falls back to currentColor ("pink" on a new instance) when no colour is saved. A
            // saved string matching no case leaves the manifest theme and currentTheme untouched.
            String theme = sharedPreferences.getString("color", currentColor);
            switch (theme) {
                case "red":
                    setTheme(R.style.redTheme);
                    currentTheme = R.style.redTheme;
                    break;
                case "green":
                    setTheme(R.style.greenTheme);
                    currentTheme = R.style.greenTheme;
                    break;
                case "pink":
                    setTheme(R.style.pinkTheme);
                    currentTheme = R.style.pinkTheme;
                    break;
                case "blue":
                    setTheme(R.style.blueTheme);
                    currentTheme = R.style.blueTheme;
                    break;
                case "yellow":
                    setTheme(R.style.yellowTheme);
                    currentTheme = R.style.yellowTheme;
                    break;
                case "orange":
                    setTheme(R.style.orangeTheme);
                    currentTheme = R.style.orangeTheme;
                    break;
            }

        }


        AdmobUtil.isAdmobInitialized = false;
        LocalizationUtil.setLocale(this);
        setContentView(R.layout.activity_main2);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Gather Consent for Admob Ads
        consentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        // Consent results arrive through ConsentListener; the check that follows covers the case
        // where the manager already allows ad requests.
        consentManager.gatherConsent(MainActivity.this, new ConsentListener(this));
        if (consentManager.canRequestAds()) {
            // initAds' atomic guard makes it harmless if the consent path also triggers it.
            initAds();
            ConsentUtil.setConsentGranted(this, true);
        }

        // Alternate between banner and native ads on each launch
        if (AdsUtil.isBannerAdOrder(this)) {
            AdsSettings.bannerAdsEnabled = true;
            AdsUtil.setBannerAdOrder(this, false);
        } else {
            AdsSettings.bannerAdsEnabled = false;
            AdsUtil.setBannerAdOrder(this, true);
        }

        progressBar = findViewById(R.id.progressbar);
        // The house-ad fetch is handed a listener that holds this activity, so its result can
        // reach this screen later.
        HouseAdsManager.getDataFromServer(new HouseAdsDataListener(this));
        ramWaveView = findViewById(R.id.waveLoadingView);
        ramWaveView.setShapeType(WaveLoadingView.ShapeType.CIRCLE);
        MemoryInfoReader memoryInfoReader = new MemoryInfoReader(getApplicationContext());
        // Index 0 of getStats must be an integer string or parseInt throws. For example "63" gives
        // the title "63%" and progress 63.
        int ramUsage = Integer.parseInt(memoryInfoReader.getStats().get(0));
        ramWaveView.setCenterTitle(ramUsage + "%");
        ramWaveView.setProgressValue(ramUsage);

        // Parsed as a float and truncated toward zero, so "36.8" shows as "36℃" with progress 36.
        int temperature = (int) Float.parseFloat(memoryInfoReader.info.temperature);

        temperatureWaveView = findViewById(R.id.temperatureProgressBar);
        temperatureWaveView.setShapeType(WaveLoadingView.ShapeType.CIRCLE);
        temperatureWaveView.setCenterTitle(temperature + "℃");
        temperatureWaveView.setProgressValue(temperature);

        batteryWaveView = findViewById(R.id.batteryStatusProgressBar);
        batteryWaveView.setShapeType(WaveLoadingView.ShapeType.CIRCLE);
        // batteryLevel is parsed twice, once for the title and once for the progress, and must be
        // an integer string.
        batteryWaveView.setCenterTitle(Integer.parseInt(memoryInfoReader.info.batteryLevel) + "%");
        batteryWaveView.setProgressValue(Integer.parseInt(memoryInfoReader.info.batteryLevel));

        boostLockImage = findViewById(R.id.boostLockImg);
        waveHeader = findViewById(R.id.multiWaveHeader);
        gfxtoolButton = findViewById(R.id.gfxtoolBtn);
        boostButton = findViewById(R.id.boostBtn);
        // In mode 1 a single colour tints the header, the three gauge waves and borders, and the
        // progress bar. It comes from the theme's statusBarColor on API 25 and later, or pink on
        // older versions; the two buttons and the round design image switch to the custom stroke
        // drawable at the same time.
        if (getThemeMode() == 1) {
            TypedValue typedValue = new TypedValue();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                Resources.Theme testColorTheme = getTheme();
                testColorTheme.resolveAttribute(android.R.attr.statusBarColor, typedValue, true);
            } else {
                typedValue.data = getResources().getColor(R.color.pink);
            }
            waveHeader.setStartColor(typedValue.data);
            waveHeader.setCloseColor(typedValue.data);

            ramWaveView.setWaveColor(typedValue.data);
            ramWaveView.setBorderColor(typedValue.data);

            batteryWaveView.setWaveColor(typedValue.data);
            batteryWaveView.setBorderColor(typedValue.data);

            temperatureWaveView.setWaveColor(typedValue.data);
            temperatureWaveView.setBorderColor(typedValue.data);

            // requireNonNull throws at once if the drawable cannot be loaded, rather than passing
            // null to setBackground.
            boostButton.setBackground(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.rect_stroke_bg_custom)));
            gfxtoolButton.setBackground(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.rect_stroke_bg_custom)));

            ImageView roundCustomCircleDesign = findViewById(R.id.roundCircleDesign);
            roundCustomCircleDesign.setImageResource(R.drawable.rect_stroke_bg_custom);

            progressBar = findViewById(R.id.progressbar);
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(typedValue.data));
        }

        // Built here but not shown. It is handed to the boost button's listener together with the
        // same MemoryInfoReader, and setCancelable(false) stops back presses from dismissing it.
        ProgressDialog adLoadingDialog = new ProgressDialog(MainActivity.this, R.style.customDailogStyle);
        adLoadingDialog.setCancelable(false);
        adLoadingDialog.setMessage(getString(R.string.ad_loading));
        new StepTimer(MainActivity.this, 2000L, 2).start();
        boostButton.setOnClickListener(new LockedFeatureClickListener(this, adLoadingDialog, memoryInfoReader, 1));

        gfxtoolButton.setOnClickListener(new LaunchClickListener(this));
        // All six game tiles share one listener class and differ only by their integer code. Code
        // 2 is used by the premium dialog's upgrade button.
        findViewById(R.id.game_free_fire).setOnClickListener(new GameSelectClickListener(this,3));
        findViewById(R.id.game_free_fire_max).setOnClickListener(new GameSelectClickListener(this,4));
        findViewById(R.id.game_pubg).setOnClickListener(new GameSelectClickListener(this,5));
        findViewById(R.id.game_commando_fps).setOnClickListener(new GameSelectClickListener(this,6));
        findViewById(R.id.game_pubg_lite).setOnClickListener(new GameSelectClickListener(this,0));
        findViewById(R.id.game_pubg_new_state).setOnClickListener(new GameSelectClickListener(this,1));
        // Inflated with a null root, so no parent layout params apply. LinearLayoutManager's
        // default gives the list a vertical orientation.
        appsView = getLayoutInflater().inflate(R.layout.apps_layout, null, false);
        RecyclerView rv = appsView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));

        // The builder is kept as a field with appsView as its content; the dialog created on the
        // next step is not stored.
        dialogBuilder = new AlertDialog.Builder(this, R.style.MatrialAlertDialogRounded);

        if (appsView != null) {
            dialogBuilder.setView(appsView);
        }
        dialogBuilder.create();

        // Registered against this activity's lifecycle and enabled from the start, with code 1.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, true,1));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent resultIntent;
        int id = item.getItemId();

        // Each branch only starts an activity or shows a dialog; every path then falls through to
        // super, whose result is returned.
        if (id == R.id.change_language) {
            resultIntent = new Intent(MainActivity.this, ChangeLanguageActivity.class);
            resultIntent.putExtra("isUserNavigateFromMenu", true);
            MainActivity.this.startActivity(resultIntent);
        } else if (id == R.id.privacy_policy) {
            resultIntent = new Intent(Intent.ACTION_VIEW);
            resultIntent.setData(Uri.parse("https://policy.example/home"));
            startActivity(resultIntent);
        } else if (id == R.id.share) {
            // Any exception while building or starting the chooser is swallowed, and a short toast
            // is shown instead.
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Your Subject");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            } catch (Exception ignored) {
                Toast.makeText(getApplicationContext(), R.string.an_error_occured, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.rate_us) {
            final Intent rateIntent;
            // Tries the store app's market: URI first; when no app can handle it,
            // ActivityNotFoundException falls back to the web store page for the same package.
            try {
                rateIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName()));
                startActivity(rateIntent);
            } catch (ActivityNotFoundException exp) {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id="
                                + getPackageName()));
                startActivity(in);
            }
        } else if (id == R.id.more_apps) {
            android.content.Intent sendIntent;
            // Same market-then-web fallback as the rate branch, here for a publisher search.
            try {
                sendIntent = new android.content.Intent(
                        android.content.Intent.ACTION_VIEW,
                        android.net.Uri
                                .parse("market://search?q=pub:Sample+Studio"));
                startActivity(sendIntent);
            } catch (android.content.ActivityNotFoundException exp) {
                sendIntent = new Intent(
                        android.content.Intent.ACTION_VIEW,
                        android.net.Uri
                                .parse("http://play.google.com/store/search?q=pub:Sample+Studio"));
                startActivity(sendIntent);
            }
        } else if (id == R.id.custom_theme) {
            // A fresh theme dialog view is inflated each time, so the swatch fields below always
            // point at the dialog currently open.
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.customDailogStyle);

            View customThemeView = getLayoutInflater().inflate(R.layout.custom_theme_dialog, null, false);
            if (customThemeView.getParent() != null) {
                ((ViewGroup)customThemeView.getParent()).removeView(customThemeView);
            }

            builder.setView(customThemeView);


            // Must be assigned before updateColorSelection and the tint calls below, because those
            // dereference these fields.
            redOption = customThemeView.findViewById(R.id.red);
            pinkOption = customThemeView.findViewById(R.id.pink);
            yellowOption = customThemeView.findViewById(R.id.yellow);
            orangeOption = customThemeView.findViewById(R.id.orange);
            greenOption = customThemeView.findViewById(R.id.green);
            blueOption = customThemeView.findViewById(R.id.blue);

            RadioButton darkThemeRadioButton = customThemeView.findViewById(R.id.defaultTheme);
            RadioButton customThemeRadioButton = customThemeView.findViewById(R.id.customTheme);
            // The radio state and the swatch tint mirror the stored mode: 0 checks the default
            // radio and greys the swatches, anything else checks the custom radio and clears the
            // tint.
            if (getThemeMode() == 0) {
                darkThemeRadioButton.setChecked(true);
                customThemeRadioButton.setChecked(false);
                tintIconsDisabled();
            } else {
                darkThemeRadioButton.setChecked(false);
                customThemeRadioButton.setChecked(true);
                clearIconTints();
            }

            // Each radio's listener receives the opposite radio and its own code, 0 for the custom
            // radio and 1 for the default radio.
            customThemeRadioButton.setOnCheckedChangeListener(new ThemeCheckedChangeListener(this, darkThemeRadioButton, 0));
            darkThemeRadioButton.setOnCheckedChangeListener(new ThemeCheckedChangeListener(this, customThemeRadioButton, 1));

            // currentColor takes the saved colour, so Apply saves the colour that is highlighted;
            // it keeps its own value only when nothing has been saved.
            String colorUpdate = currentColor = getSharedPreferences("Color_Pref", MODE_PRIVATE).getString("color", currentColor);
            updateColorSelection(colorUpdate);
            AlertDialog dialog = builder.create();
            dialog.show();
            // Cancel dismisses with code 0. Apply reuses LockedFeatureClickListener with code 0
            // and receives the default-theme radio and the dialog.
            customThemeView.findViewById(R.id.cancelBtn).setOnClickListener(new DismissDialogClickListener(dialog, 0));
            customThemeView.findViewById(R.id.applyBtn).setOnClickListener(new LockedFeatureClickListener(
                    this, darkThemeRadioButton,
                    dialog, 0
            ));
        } else if (id == R.id.premium_app) {
            // The premium dialog's window background is set transparent only after show(), so only
            // the inflated layout is visible around its content.
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.customDailogStyle2);
            View premiumAppView = getLayoutInflater().inflate(R.layout.premium_app_layout, null, false);
            if (premiumAppView.getParent() != null) {
                ((ViewGroup)premiumAppView.getParent()).removeView(premiumAppView);
            }
            builder.setView(premiumAppView);
            AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Both cancel buttons dismiss the same dialog but carry different codes, 1 and 2.
            premiumAppView.findViewById(R.id.cancelBtn).setOnClickListener(new DismissDialogClickListener(dialog, 1));
            premiumAppView.findViewById(R.id.cancelBtn2).setOnClickListener(new DismissDialogClickListener(dialog, 2));
            premiumAppView.findViewById(R.id.upgradeBtn).setOnClickListener(new GameSelectClickListener(this,2));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {

        super.onResume();
        // Runs only after some earlier pause. It builds a new MemoryInfoReader so the gauges show
        // current figures, using the same parsing rules as onCreate.
        if (isPaused) {
            // RAM usage
            ramWaveView = findViewById(R.id.waveLoadingView);
            ramWaveView.setShapeType(WaveLoadingView.ShapeType.CIRCLE);
            MemoryInfoReader memoryInfoReader = new MemoryInfoReader(getApplicationContext());
            int ramUsage = Integer.parseInt(memoryInfoReader.getStats().get(0));
            ramWaveView.setCenterTitle(ramUsage + "%");
            ramWaveView.setProgressValue(ramUsage);

            // Battery Temprature
            ProgressBar bt = findViewById(R.id.batteryTempratureProgress);
            int temperature = (int) Float.parseFloat(memoryInfoReader.info.temperature);
            temperatureWaveView = findViewById(R.id.temperatureProgressBar);
            temperatureWaveView.setShapeType(WaveLoadingView.ShapeType.CIRCLE);
            temperatureWaveView.setCenterTitle(temperature + "℃");
            temperatureWaveView.setProgressValue(temperature);

            // Battery Status
            batteryWaveView = findViewById(R.id.batteryStatusProgressBar);
            batteryWaveView.setShapeType(WaveLoadingView.ShapeType.CIRCLE);
            batteryWaveView.setCenterTitle(Integer.parseInt(memoryInfoReader.info.batteryLevel) + "%");
            batteryWaveView.setProgressValue(Integer.parseInt(memoryInfoReader.info.batteryLevel));
        }
        // Exactly one holder is made visible, following the banner flag that onCreate set for this
        // launch; onPause hides both.
        FrameLayout bannerAdLayout = findViewById(R.id.bannerAdHolder);
        FrameLayout nativeAdLayout = findViewById(R.id.nativeAdHolder);
        if (AdsSettings.bannerAdsEnabled) {
            nativeAdLayout.setVisibility(View.GONE);
            bannerAdLayout.setVisibility(View.VISIBLE);
            AdsManager.showBannerAd(this, bannerAdLayout);
        } else {
            nativeAdLayout.setVisibility(View.VISIBLE);
            bannerAdLayout.setVisibility(View.GONE);
            AdsManager.showNativeAdvanced(this, nativeAdLayout);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Colours five titles black with full-length spans. The indexes assume the menu order: 0
        // language, 1 share, 2 rate, 3 privacy, 4 more apps. The menu needs at least five items or
        // getItem throws.
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem menu3 = menu.getItem(3);
        SpannableString spanString1 = new SpannableString(getString(R.string.menu_privacy_policy));
        spanString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, spanString1.length(), 0);
        menu3.setTitle(spanString1);

        MenuItem menu1 = menu.getItem(0);
        SpannableString spanString2 = new SpannableString(getString(R.string.menu_change_language));
        spanString2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, spanString2.length(), 0);
        menu1.setTitle(spanString2);

        MenuItem menu2 = menu.getItem(1);
        SpannableString spanString3 = new SpannableString(getString(R.string.menu_share));
        spanString3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, spanString3.length(), 0);
        menu2.setTitle(spanString3);

        MenuItem menu4 = menu.getItem(2);
        SpannableString spanString4 = new SpannableString(getString(R.string.menu_rate_us));
        spanString4.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, spanString4.length(), 0);
        menu4.setTitle(spanString4);

        MenuItem menu5 = menu.getItem(4);
        SpannableString spanString5 = new SpannableString(getString(R.string.menu_more_apps_ad));
        spanString5.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, spanString5.length(), 0);
        menu5.setTitle(spanString5);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Marks the gauges for refresh on the next resume and hides both ad holders until onResume
        // shows one again.
        isPaused = true;
        FrameLayout bannerAdLayout = findViewById(R.id.bannerAdHolder);
        FrameLayout nativeAdLayout = findViewById(R.id.nativeAdHolder);
        bannerAdLayout.setVisibility(View.GONE);
        nativeAdLayout.setVisibility(View.GONE);
    }

    /**
     * Click handler for the swatches. It maps the tapped view's id to a colour name, stores it in
     * currentColor without saving it, and moves the highlight; a view with any other id leaves
     * colorName null and changes nothing.
     */
    public void selectedColor(View view) {
        int id = view.getId();
        String colorName = null;
        if (id == R.id.pink) {
            colorName = "pink";
        } else if (id == R.id.orange) {
            colorName = "orange";
        } else if (id == R.id.yellow) {
            colorName = "yellow";
        } else if (id == R.id.red) {
            colorName = "red";
        } else if (id == R.id.green) {
            colorName = "green";
        } else if (id == R.id.blue) {
            colorName = "blue";
        }
        if (colorName != null) {
            currentColor = colorName;
            updateColorSelection(colorName);
        }
    }
}
