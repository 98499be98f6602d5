/*
 * Application class that forces the light theme, logs an SDK version, starts the Mobile Ads SDK
 * only when consent is granted, and runs an app-open ad flow. Activity lifecycle callbacks track
 * which activity is current. The process lifecycle observer tries to show an app-open ad each time
 * the whole app comes to the foreground. AppOpenAdManager holds a single loaded ad, its load time
 * and its loading and showing flags, and a show request with no fresh ad starts a load instead. A
 * finished load also settles a waiting WellcomeActivity through its static pendingCallback, either
 * by showing the ad or by revealing the continue button.
 */
package com.renberen.gfxtool.booster.ff.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.screens.DelayedActionRunnable;
import app.screens.EmptyAdCompleteListener;
import app.screens.WelcomeAdWait;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.renberen.gfxtool.booster.ff.WellcomeActivity;
import com.renberen.gfxtool.booster.ff.adsmanager.AdsManager;
import com.renberen.gfxtool.booster.ff.adsmanager.util.AdsIDs;
import com.renberen.gfxtool.booster.ff.consentmanager.ConsentUtil;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public class App extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    private static final String TAG = "MyApplication";
    /**
     * Assigned last in onCreate; onStart and onActivityStarted use it without a null check.
     */
    private AppOpenAdManager appOpenAdManager;
    /**
     * Starts as the application itself, then onActivityResumed replaces it with the latest resumed
     * activity from a fixed set of screens.
     */
    Context context;
    /**
     * The activity an app-open ad is shown over; onActivityStarted leaves it unchanged while an ad
     * is showing, so an activity started during the ad does not replace it.
     */
    private Activity currentActivity;
    /**
     * Static reference to the Application instance, set in onCreate, so code without a Context can
     * reach one.
     */
    public static Context getApplicationContext;

    /**
     * Public static hook used by MobileAdsInitCallback; it forwards to a handler that takes no
     * action.
     */
    public static void onMobileAdsInitialized(InitializationStatus initializationStatus) {
        handleInitializationComplete(initializationStatus);
    }

    private static void handleInitializationComplete(InitializationStatus initializationStatus) {
        // Nothing to do once the SDK has finished initializing.
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Force the light theme
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        getApplicationContext = this;
        registerActivityLifecycleCallbacks(this);

        StringBuilder sb = new StringBuilder();
        sb.append("Google Mobile Ads SDK Version: ");


        // Worked example: "23.0.0" splits on the literal dot into three parts, giving
        // VersionInfo(23, 0, 0); any other part count or a non-numeric part logs 0.0.0 instead.
        // The string is fixed here, not read from the SDK.
        String version = "23.0.0";
        String[] versionParts = TextUtils.split(version, "\\.");
        VersionInfo versionInfo;
        if (versionParts.length != 3) {
            versionInfo = new VersionInfo(0, 0, 0);
        } else {
            try {
                versionInfo = new VersionInfo(Integer.parseInt(versionParts[0]), Integer.parseInt(versionParts[1]), Integer.parseInt(versionParts[2]));
            } catch (NumberFormatException e) {
                versionInfo = new VersionInfo(0, 0, 0);
            }
        }

        sb.append(versionInfo);
        Log.d(TAG, sb.toString());
        // Without granted consent the SDK is not started from this method.
        if (ConsentUtil.isConsentGranted(this)) {
            MobileAds.initialize(this, new MobileAdsInitCallback());
        }
        context = this;
        // Registers for process-wide lifecycle events, so onStart below fires each time the app as
        // a whole comes to the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // On each foreground entry this tries to show the app-open ad over the last started
        // activity; if no fresh ad is ready it starts a load instead.
        appOpenAdManager.showAdIfAvailable(currentActivity);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");

    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    public void initForOtherAds(Context context) {
        // Passes setup of the other ad formats to AdsManager.init with the given context.
        AdsManager.init(context);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only these five screens, matched by simple class name, become the stored context; any
        // other resumed activity leaves it unchanged, and renaming one of these classes drops it
        // from the match.
        if (activity.getClass().getSimpleName().equals("MainActivity") || activity.getClass().getSimpleName().equals("WellcomeActivity") || activity.getClass().getSimpleName().equals("GFX_Activity") || activity.getClass().getSimpleName().equals("Progress_Activity")
                || activity.getClass().getSimpleName().equals("ChangeLanguageActivity")
        ) {
            context = activity;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        // Public entry point for screens that want an app-open ad plus a completion callback; it
        // follows the same rules as the private overload.
        appOpenAdManager.showAdIfAvailable(activity, onShowAdCompleteListener);
    }

    /**
     * Called once per show request: at once if no ad is ready, otherwise after the ad is dismissed
     * or fails to show.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * Holds at most one loaded ad. isLoadingAd blocks overlapping loads, and isShowingAd is true
     * only from just before show() until a dismiss or failure callback.
     */
    public class AppOpenAdManager {

        private static final String LOG_TAG = "AppOpenAdManager";

        // Keep track of the app open ad, the time the ad was loaded, and whether the ad is currently
        // being shown.
        private AppOpenAd appOpenAd = null;
        private boolean isLoadingAd = false;
        private boolean isShowingAd = false;
        /**
         * Wall-clock milliseconds at which the current ad loaded; 0 before any load.
         */
        private long loadTime = 0;

        /**
         * Load an ad.
         *
         */
        private void loadAd(Context context) {

            String admobAd = AdsIDs.getAdmobOpenAppAd(context);
            // An empty ID means no load ever starts, so isAdAvailable stays false and every show
            // request just completes its listener.
            if (admobAd.trim().isEmpty()) {
                return;
            }
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }

            // Set before the asynchronous request so calls made meanwhile return early above; both
            // load callbacks clear it.
            isLoadingAd = true;
            final AdRequest.Builder requestBuilder = new AdRequest.Builder();
            final AdRequest request = requestBuilder.build();
            AppOpenAd.AppOpenAdLoadCallback loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            // Called when an app open ad has loaded.

                            App.AppOpenAdManager.this.appOpenAd = ad;
                            App.AppOpenAdManager.this.isLoadingAd = false;
                            loadTime = (new Date()).getTime();
                            Log.d(LOG_TAG, "onAdLoaded.");
                            // A welcome screen waiting for the first ad leaves itself in this
                            // static field. Handling it here stops its countdown, shows the fresh
                            // ad at once and posts a delayed action 300 ms later on the main
                            // thread. Clearing the field afterwards makes this happen only once
                            // per wait.
                            WelcomeAdWait pendingCallback = WellcomeActivity.pendingCallback;
                            if (pendingCallback != null) {
                                Log.i("WellcomeActivity", "onAdloaded");
                                CountDownTimer timer = pendingCallback.activity.countdownTimer;
                                if (timer != null) {
                                    timer.cancel();
                                }
                                Activity welcomeActivity = pendingCallback.activity;
                                ((App) welcomeActivity.getApplication()).showAdIfAvailable(welcomeActivity, new EmptyAdCompleteListener());
                                new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(8, welcomeActivity), 300L);
                                WellcomeActivity.pendingCallback = null;
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Called when an app open ad has failed to load.

                            App.AppOpenAdManager.this.isLoadingAd = false;
                            Log.d(LOG_TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                            WelcomeAdWait pendingCallback = WellcomeActivity.pendingCallback;
                            // On failure the waiting welcome screen is released: its countdown
                            // stops, the progress layout is hidden and the continue button
                            // appears, so the user can go on without an ad.
                            if (pendingCallback != null) {
                                Log.i("WellcomeActivity", "onAdFailedToLoad");
                                CountDownTimer timer = pendingCallback.activity.countdownTimer;
                                if (timer != null) {
                                    timer.cancel();
                                }
                                WellcomeActivity.pendingCallback = null;
                                pendingCallback.activity.continueButton.setVisibility(View.VISIBLE);
                                pendingCallback.activity.progressLayout.setVisibility(View.GONE);
                                WellcomeActivity.pendingCallback = null;
                            }
                        }
                    };
            // The load runs asynchronously and reports to one of the two callbacks above.
            AppOpenAd.load(context, admobAd, request, loadCallback);
        }

        private void showAdIfAvailable(Activity activity) {
            // Foreground path with an empty listener, since nothing has to happen after the ad
            // closes in that case.
            showAdIfAvailable(
                    activity,
                    new OnShowAdCompleteListener() {
                        @Override
                        public void onShowAdComplete() {
                            // Empty because the user will go back to the activity that shows the ad.
                        }
                    });
        }

        /**
         * Shows the ad if one isn't already showing.
         *
         * @param activity               the activity that shows the app open ad
         * @param onShowAdCompleteListner the listener to be notified when an app open ad is complete
         */
        private void showAdIfAvailable(
                final Activity activity, final OnShowAdCompleteListener onShowAdCompleteListner) {
            // If the app open ad is already showing, do not show the ad again.
            if (isShowingAd) {
                Log.d(LOG_TAG, "The app open ad is already showing.");
                return;
            }

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                Log.d(LOG_TAG, "The app open ad is not ready yet.");
                // The listener fires before the load starts, so a caller never waits on a load in
                // progress; the ad loaded now serves a later request.
                onShowAdCompleteListner.onShowAdComplete();
                loadAd(activity);
                return;
            }

            Log.d(LOG_TAG, "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            WellcomeActivity.isReady = true;
                            // Dismissal sets WellcomeActivity.isReady to true and failure to show
                            // sets it to false; clearing appOpenAd forces the next show to load a
                            // fresh ad.
                            App.AppOpenAdManager.this.appOpenAd = null;
                            App.AppOpenAdManager.this.isShowingAd = false;

                            Log.d(LOG_TAG, "onAdDismissedFullScreenContent.");
                            onShowAdCompleteListner.onShowAdComplete();
                            // Preloads the next ad right away so a later foreground entry can show
                            // one.
                            loadAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Set the reference to null so isAdAvailable() returns false.
                            WellcomeActivity.isReady = false;
                            App.AppOpenAdManager.this.appOpenAd = null;
                            App.AppOpenAdManager.this.isShowingAd = false;

                            Log.d(LOG_TAG, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                            onShowAdCompleteListner.onShowAdComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d(LOG_TAG, "onAdShowedFullScreenContent.");
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // Set before show() so a foreground event that arrives while the ad opens returns
            // early instead of showing a second ad.
            isShowingAd = true;
            appOpenAd.show(activity);
        }

        /**
         * Check if ad exists and can be shown.
         */
        private boolean isAdAvailable() {
            // An ad counts only if it loaded less than 4 hours ago; an older one is ignored, and
            // the next loadAd replaces it.
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
        }

        /**
         * Utility method to check if ad was loaded less than n hours ago.
         */
        private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
            // Example: an ad loaded 3 h 59 min ago gives 14,340,000 ms, below 4 × 3,600,000 =
            // 14,400,000, so the result is true; at exactly 4 h the result is false.
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }
    }
}
