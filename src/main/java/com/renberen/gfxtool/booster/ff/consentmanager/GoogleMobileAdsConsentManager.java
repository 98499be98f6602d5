/*
 * Wraps the User Messaging Platform consent flow around one lazily created, shared instance that
 * holds the ConsentInformation. A caller gets the instance and calls gatherConsent, which requests
 * a consent info update and, on success, loads and shows the consent form if one is required. The
 * listener is called with a FormError, or with null when none occurred. canRequestAds and
 * isPrivacyOptionsRequired read the state that the update produced, so their answers depend on an
 * update having finished.
 */
package com.renberen.gfxtool.booster.ff.consentmanager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMobileAdsConsentManager {
    private final ConsentInformation consentInformation;

    /**
     * Set once by getInstance and reused afterwards, so Context arguments passed in later calls
     * are ignored.
     */
    @SuppressLint("StaticFieldLeak")
    private static GoogleMobileAdsConsentManager instance;

    private GoogleMobileAdsConsentManager(Context context) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * Passes the error straight to the listener on the calling thread; null means no error.
     */
    public static void notifyConsentGathered(OnConsentGatheringCompleteListener listener, FormError formError) {
        listener.consentGatheringComplete(formError);
    }

    public static void showConsentFormIfNeeded(Activity activity, OnConsentGatheringCompleteListener listener) {

        // The form shows only while consent is required and not yet obtained; otherwise the
        // listener is told at once, with no error.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> listener.consentGatheringComplete(formError));
    }

    /**
     * Forwards the same way as notifyConsentGathered; the listener receives the error unchanged.
     */
    public static void notifyConsentStatusChanged(OnConsentGatheringCompleteListener listener, FormError formError) {
        listener.consentGatheringComplete(formError);
    }

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError formError);
    }


    /**
     * Ads may be requested only when consent is not required or obtained; before the first
     * update this returns false.
     */
    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }


    /**
     * Needs an Activity because any form that is required is shown over it.
     */
    public void gatherConsent(
            Activity activity,
            GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {
        List<String> testDeviceHashedIds = new ArrayList<>();
        testDeviceHashedIds.add("69B4B1D30DE20FBA85836D04D49DD494");
        // Only the under-age tag is set, marking the user as not under the age of consent.
        ConsentRequestParameters consentRequestParameters = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        // Runs the consent info update in the background. Success goes on to the form, failure
        // reports the error to the listener.
        consentInformation.requestConsentInfoUpdate(activity, consentRequestParameters,
                () -> showConsentFormIfNeeded(activity, onConsentGatheringCompleteListener),
                formError -> onConsentGatheringCompleteListener.consentGatheringComplete(formError));
    }

    /**
     * The library reports the form's dismissal to the listener with a FormError, or null when
     * there was none.
     */
    public void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener);
    }
    /**
     * No lock guards the null check, so first calls should come from one thread, or two instances
     * could be built.
     */
    public static GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleMobileAdsConsentManager(context);
        }
        return instance;
    }

    /**
     * True only when the last update marked privacy options as REQUIRED; NOT_REQUIRED and UNKNOWN
     * both give false, and UNKNOWN is the status before any update.
     */
    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }
}
