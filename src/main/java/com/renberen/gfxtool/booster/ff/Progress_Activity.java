/*
 * Runs a progress screen whose content depends on the "activity" intent extra. "Boost", "GFX Tool"
 * and "Game" each set the message, hide some step lines and start a timer object given this
 * activity, while any other value starts no timer. For "Game", the "_id", "icon" and "title"
 * extras fill the header and name a package whose background processes are killed. On resume the
 * native ad holder is shown and passed to showNativeAdvanced, the reverse of the banner-only
 * settings screen.
 */
package com.renberen.gfxtool.booster.ff;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.renberen.gfxtool.booster.ff.adsmanager.AdsManager;

import app.screens.ActionClickListener;
import app.screens.MemoryCleanupTimer;
import app.screens.StepTimer;

public class Progress_Activity extends AppCompatActivity {
    public TextView titleText, messageText, stepTwoText, stepThreeText, stepFourText, stepFiveText;
    /**
     * The starting value passed to StepTimer on the "GFX Tool" path; the "Game" path passes 1
     * instead.
     */
    public static final int INITIAL_STATE = 0;
    public RelativeLayout progressLayout;
    public ProgressDialog progressDialog;
    public ImageView doneImage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MainActivity.useDefaultTheme) {
            // Transparent effects
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
            // for main layout
            Drawable back = getResources().getDrawable(R.drawable.status);
            w.setBackgroundDrawable(back);
        } else {
            // Default
            setTheme(MainActivity.currentTheme);
        }
        setContentView(R.layout.activity_progress_);
        // Made non-cancelable, so back presses and outside taps can't dismiss it once shown. It
        // carries the ad_loading message.
        progressDialog = new ProgressDialog(this, R.style.customDailogStyle);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.ad_loading));
        String activityType = getIntent().getStringExtra("activity");
        // Enabling up button
        String title = "Activity";
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // A null or empty extra gets the "Activity" fallback title. "Game" and "Boost" share the
        // gboost title, and any other non-empty value leaves the action bar title as the theme set
        // it.
        if (activityType != null && !activityType.isEmpty()) {
            if (activityType.equals("Game") || activityType.equals("Boost")) {
                title = getString(R.string.gboost);
                actionBar.setTitle(title);
            } else if (activityType.equals("GFX Tool")) {
                title = getString(R.string.gfx_tool);
                actionBar.setTitle(title);
            }
        } else {
            actionBar.setTitle(title);
        }
        titleText = findViewById(R.id.tv0);//app name
        messageText = findViewById(R.id.tv1);
        stepTwoText = findViewById(R.id.tv2);
        stepThreeText = findViewById(R.id.tv3);
        stepFourText = findViewById(R.id.tv4);
        stepFiveText = findViewById(R.id.tv5);
        progressLayout = findViewById(R.id.progressLayout);
        doneImage = findViewById(R.id.iv_done);
        // Putting the constant first in equals keeps a null extra from throwing. A null or
        // unmatched value skips all three branches.
        if ("Boost".equals(activityType)) {
            messageText.setText(getString(R.string.please_wait_boosting));
            String[] array = new String[1];
            // Only this branch leaves every step line visible.
            new MemoryCleanupTimer(this, array).start();
        } else if ("GFX Tool".equals(activityType)) {
            messageText.setText(getString(R.string.please_wait_settings_applying));
            // Steps two to four are hidden here and step five stays visible, unlike the "Game"
            // path, which hides all four.
            stepTwoText.setVisibility(View.GONE);
            stepThreeText.setVisibility(View.GONE);
            stepFourText.setVisibility(View.GONE);
            new StepTimer(this, 6000,INITIAL_STATE).start();
        } else if ("Game".equals(activityType)) {
            titleText.setVisibility(View.VISIBLE);
            String pkg_name = getIntent().getStringExtra("_id");
            ((ImageView) findViewById(R.id.appIcon)).setImageResource(getIntent().getIntExtra("icon", 0));
            titleText.setText(getIntent().getStringExtra("title"));
            messageText.setText(getString(R.string.please_wait_boosting));
            stepTwoText.setVisibility(View.GONE);
            stepThreeText.setVisibility(View.GONE);
            stepFourText.setVisibility(View.GONE);
            stepFiveText.setVisibility(View.GONE);
            // killBackgroundProcesses needs a package name and the KILL_BACKGROUND_PROCESSES
            // permission. Without "_id" the kill is skipped, but the timer still starts.
            if (pkg_name != null) {
                ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                activityManager.killBackgroundProcesses(pkg_name);
            }
            new StepTimer(this, 7000, 1).start();
        }
        View liveBtn = findViewById(R.id.LAUNCH_Btn);
        // The launch button gets an ActionClickListener built with 5 on every path, including an
        // unmatched type.
        liveBtn.setOnClickListener(new ActionClickListener(5, this));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back, and the item still reaches the superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        FrameLayout bannerAdHolder = findViewById(R.id.bannerAdHolder);
        FrameLayout nativeAdHolder = findViewById(R.id.nativeAdHolder);
        // Both holders are hidden on pause, and onResume shows one of them again.
        nativeAdHolder.setVisibility(View.GONE);
        bannerAdHolder.setVisibility(View.GONE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        FrameLayout bannerAdHolder = findViewById(R.id.bannerAdHolder);
        FrameLayout nativeAdHolder = findViewById(R.id.nativeAdHolder);
        // Native holder visible and banner hidden, then showNativeAdvanced is given the native
        // holder.
        nativeAdHolder.setVisibility(View.VISIBLE);
        bannerAdHolder.setVisibility(View.GONE);
        AdsManager.showNativeAdvanced(this, nativeAdHolder);
    }
}
