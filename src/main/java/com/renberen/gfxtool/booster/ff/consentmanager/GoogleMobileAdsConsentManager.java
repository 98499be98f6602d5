package com.renberen.gfxtool.booster.ff.consentmanager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.activity.j_2;

import com.google.android.gms.internal.ads.kt0;

import e.w0_2;

import f5.b0_2;
import f5.c_2;
import f5.h_2;
import f5.k_2;
import f5.l_2;
import f5.m_2;
import f5.n_2;
import f5.r0_2;
import f5.u0_2;
import f5.v0_2;
import f5.y_2;

import i6.d_2;
import i6.e_2;
import i6.f_2;
import i6.g_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import m0.l1_2;

import u6.a_2;

/**
 * Single shared instance; consentInformation is resolved once, from the context given to the first
 * getInstance call.
 */
public final class GoogleMobileAdsConsentManager {
    private final e_2 consentInformation;

    @SuppressLint("StaticFieldLeak")
    private static GoogleMobileAdsConsentManager instance;

    private GoogleMobileAdsConsentManager(Context context) {
        v0_2 consentInformation = (v0_2) ((r0_2) c_2.c(context).l).a_4();
        this.consentInformation = consentInformation;
    }

    /**
     * Forwards formError to the listener unchanged; notifyConsentStatusChanged does exactly the
     * same.
     */
    public static void notifyConsentGathered(OnConsentGatheringCompleteListener listener, g_2 formError) {
        listener.consentGatheringComplete(formError);
    }

    public static void showConsentFormIfNeeded(Activity activity, OnConsentGatheringCompleteListener listener) {

        a_2 callback = new a_2(listener);

        v0_2 consentInformation = (v0_2) ((r0_2) c_2.c(activity).l).a_4();
        // If c() is false the stored status is ignored and 0 is used, which always takes the
        // form-loading branch.
        int consentStatus = consentInformation.c() ? consentInformation.a.b.getInt("consent_status", 0) : 0;
        // Status 1 or 3: consent is not required or already obtained, so no form is shown
        if (consentStatus == 1 || consentStatus == 3)
            callback.a(null);
        else {
            m_2 consentFormLoader = (m_2) ((r0_2) c_2.c(activity).f).a_4();
            b0_2.a();
            l_2 requestParameters = new l_2(activity, callback);

            s2.c_2 loadFailureListener = new s2.c_2(23, callback);
            b0_2.a();
            // When no form is available, the failure listener gets a u0_2 error with code 3 and
            // nothing is shown.
            n_2 availableForm = (n_2) consentFormLoader.c.get();
            if (availableForm == null) {
                loadFailureListener.m(new u0_2(3, "No available form can be built.").a());
            } else {
                l_2 formBuilder = (l_2) consentFormLoader.a.a_4();
                // The available form must be set on the builder before b() is called on it.
                formBuilder.o = availableForm;
                ((h_2) ((r0_2) formBuilder.b().r).a_4()).b(requestParameters, loadFailureListener);
            }
        }
    }

    public static void notifyConsentStatusChanged(OnConsentGatheringCompleteListener listener, g_2 formError) {
        listener.consentGatheringComplete(formError);
    }

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(g_2 formError);
    }


    /**
     * Ads may be requested only for stored status 1 or 3; while c() is false this always returns
     * false.
     */
    public boolean canRequestAds() {
        v0_2 consentInformation = (v0_2) this.consentInformation;

        boolean _isConsentInfoUpdateSuccessful = consentInformation.c();

        int consentStatus = _isConsentInfoUpdateSuccessful ? consentInformation.a.b.getInt("consent_status", 0) : 0;
        return consentStatus == 1 || consentStatus == 3;
    }


    public void gatherConsent(
            Activity activity,
            GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {
        List<String> testDeviceHashedIds = new ArrayList<>();
        Context c = activity.getApplicationContext();
        testDeviceHashedIds.add("691C4EF568A0EC88D64718F416C49CAA");
        if (!kt0.P()) {
            String mdev = y_2.t(c);
            testDeviceHashedIds.contains(mdev);
        }
        // This parameter object is also stored in consentInformation.h, which
        // showPrivacyOptionsForm reuses for its retry request.
        f_2 consentRequestParameters = new f_2();
        consentRequestParameters.a = false;
        consentRequestParameters.b = null;
        consentRequestParameters.c = null;

        e1.a_2 updateSuccessListener = new e1.a_2(activity, onConsentGatheringCompleteListener);
        b0.f_2 updateFailureListener = new b0.f_2(onConsentGatheringCompleteListener);
        v0_2 consentInformation = (v0_2) this.consentInformation;
        // f is written while holding lock d, and before the update task is queued on the handler's
        // executor.
        synchronized (consentInformation.d) {
            consentInformation.f = true;
        }
        consentInformation.h = consentRequestParameters;
        x1.l_2 requestHandler = consentInformation.b;

        // Runs the consent info update in the background
        l1_2 updateTask = new l1_2(requestHandler, activity, consentRequestParameters, updateSuccessListener, updateFailureListener, 3, 0);
        ((Executor) requestHandler.e).execute(updateTask);
    }

    /**
     * Every path except showing a loaded form notifies the listener by posting a k_2 to b0_2.a,
     * with variant 0 to 3 depending on the case.
     */
    public void showPrivacyOptionsForm(Activity activity, i6.a_2 onConsentFormDismissedListener) {
        m_2 formLoader = (m_2) ((r0_2) c_2.c(activity).f).a_4();
        b0_2.a();
        v0_2 consentInformation = (v0_2) ((r0_2) c_2.c(activity).l).a_4();
        if (consentInformation == null)
            b0_2.a.post(new k_2(onConsentFormDismissedListener, 0));
        else {
            Object privacyOptionsForm = consentInformation.c.c.get();
            d_2 notRequired = d_2.NOT_REQUIRED;
            // Variant 1 is posted first, even when a retry is started afterwards, so the listener
            // does not wait for the retry.
            if (privacyOptionsForm == null && consentInformation.a() != notRequired) {
                b0_2.a.post(new k_2(onConsentFormDismissedListener, 1));
                // Retries the consent info update once if it was requested before and no retry is running
                if (consentInformation.c()) {
                    boolean retryInProgress;
                    synchronized (consentInformation.e) {
                        retryInProgress = consentInformation.g;
                    }
                    // The retry flag g is read under lock e, so a second call while a retry runs
                    // falls through to the log line.
                    if (!retryInProgress) {
                        consentInformation.b(true);
                        f_2 requestParameters = consentInformation.h;
                        s2.c_2 retrySuccessListener = new s2.c_2(24, consentInformation);
                        w0_2 retryFailureListener = new w0_2(19, consentInformation);
                        x1.l_2 requestHandler = consentInformation.b;
                        l1_2 retryTask = new l1_2(requestHandler, activity, requestParameters, retrySuccessListener, retryFailureListener, 3, 0);
                        ((Executor) requestHandler.e).execute(retryTask);
                        return;
                    }
                }
                // Reached when c() is false or a retry is already running; the listener has
                // already had variant 1 posted.
                Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentInformation.c() + ", retryRequestIsInProgress=" + consentInformation.d());
            } else {
                Handler handler;
                k_2 dismissTask;
                if (consentInformation.a() == notRequired) {
                    handler = b0_2.a;
                    dismissTask = new k_2(onConsentFormDismissedListener, 2);
                } else {
                    // A loaded form is shown and a j_2 task is queued on formLoader.b; with no
                    // loaded form, variant 3 is posted instead.
                    h_2 form = (h_2) formLoader.d.get();
                    if (form != null) {
                        form.a(activity, onConsentFormDismissedListener);
                        j_2 reloadTask = new j_2(23, formLoader);
                        formLoader.b.execute(reloadTask);
                        return;
                    }
                    handler = b0_2.a;
                    dismissTask = new k_2(onConsentFormDismissedListener, 3);
                }
                handler.post(dismissTask);
            }
        }
    }
    /**
     * Creates the instance on the first call only; contexts passed on later calls are ignored.
     */
    public static GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleMobileAdsConsentManager(context);
        }
        return instance;
    }

    /**
     * True only for REQUIRED; NOT_REQUIRED and every other value give false.
     */
    public boolean isPrivacyOptionsRequired() {

        v0_2 consentInformation = (v0_2) this.consentInformation;
        return consentInformation.a() == d_2.REQUIRED;
    }
}
