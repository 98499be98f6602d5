/*
 * Shows the welcome screen. It colours the status bar, applies the saved locale, hides the action
 * bar, and initialises ads only when consent was granted. The continue and privacy buttons get
 * their listeners, then a WelcomeCountdownTimer starts whose length depends on connectivity. In
 * the online case a WelcomeAdWait built with this activity is kept until onDestroy.
 */
package com.renberen.gfxtool.booster.ff;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.renberen.gfxtool.booster.ff.adsmanager.AdsManager;
import com.renberen.gfxtool.booster.ff.adsmanager.connectivity.NetworkUtils;
import com.renberen.gfxtool.booster.ff.consentmanager.ConsentUtil;
import com.renberen.gfxtool.booster.ff.localization.LocalizationUtil;

import java.util.Objects;

import app.screens.ActionClickListener;
import app.screens.WelcomeAdWait;
import app.screens.WelcomeClickListener;
import app.screens.WelcomeCountdownTimer;

public class WellcomeActivity extends AppCompatActivity {
    public LinearLayout progressLayout;
    public MaterialButton continueButton;
    public WelcomeCountdownTimer countdownTimer;
    /**
     * Static and shared by every WellcomeActivity. It is set only in the second timer branch and
     * cleared when the screen is destroyed.
     */
    public static WelcomeAdWait pendingCallback;
    /**
     * Static flag that starts false, is shared by every instance and is not reset in onDestroy.
     */
    public static boolean isReady = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.appBgColor));
        // The locale is applied before setContentView, ahead of the layout's inflation.
        LocalizationUtil.setLocale(WellcomeActivity.this);
        setContentView(R.layout.activity_wellcome);
        Objects.requireNonNull(getSupportActionBar()).hide();
        // Without consent, AdsManager.init is not called on this screen.
        if (ConsentUtil.isConsentGranted(this)) {
            AdsManager.init(this);
        }
        continueButton = findViewById(R.id.materialButton);
        progressLayout = findViewById(R.id.progressLayout);
        continueButton.setOnClickListener(new WelcomeClickListener(this));
        View privacy = findViewById(R.id.privacy_policy);
        privacy.setOnClickListener(new ActionClickListener(6, this));
        // The countdown runs 3000 offline and 15000 online. pendingCallback is set only in the
        // 15000 case.
        if (!NetworkUtils.isConnected(this)) {
            countdownTimer = new WelcomeCountdownTimer(this, 3000);
            countdownTimer.start();
        } else {
            countdownTimer = new WelcomeCountdownTimer(this, 15000);
            countdownTimer.start();
            pendingCallback = new WelcomeAdWait(22, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static field drops its reference to the WelcomeAdWait built with this
        // activity, so that object no longer ties the destroyed screen to a static.
        pendingCallback = null;
    }
}
