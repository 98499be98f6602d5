// Stands in for the User Messaging Platform's entry point. No network is used and no form is
// drawn: consent is "not required" unless a test sets another status.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
    // What the next successful update reports; set by tests.
    private static int testConsentStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED;
    // UNKNOWN until an update has succeeded in this process.
    private static int consentStatus = ConsentInformation.ConsentStatus.UNKNOWN;

    private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation() {
        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener successListener,
                OnConsentInfoUpdateFailureListener failureListener) {
            new Handler(Looper.getMainLooper()).post(() -> {
                consentStatus = testConsentStatus;
                successListener.onConsentInfoUpdateSuccess();
            });
        }

        @Override
        public boolean canRequestAds() {
            return consentStatus == ConsentStatus.NOT_REQUIRED
                    || consentStatus == ConsentStatus.OBTAINED;
        }

        @Override
        public int getConsentStatus() {
            return consentStatus;
        }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            switch (consentStatus) {
                case ConsentStatus.REQUIRED:
                case ConsentStatus.OBTAINED:
                    return PrivacyOptionsRequirementStatus.REQUIRED;
                case ConsentStatus.NOT_REQUIRED:
                    return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
                default:
                    return PrivacyOptionsRequirementStatus.UNKNOWN;
            }
        }
    };

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }

    // When consent is REQUIRED a form "shows" and is closed without a choice, so the status stays
    // REQUIRED; otherwise nothing shows. Either way the listener gets null, posted.
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }

    // The privacy options form "shows" and is closed without a change: the listener gets null,
    // posted.
    public static void showPrivacyOptionsForm(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }

    // Test hook: the status the next successful update reports (a ConsentStatus value). It also
    // resets the current status to UNKNOWN, as before any update.
    public static void setTestConsentStatus(int status) {
        if (status < ConsentInformation.ConsentStatus.UNKNOWN
                || status > ConsentInformation.ConsentStatus.OBTAINED) {
            throw new IllegalArgumentException("Not a consent status: " + status);
        }
        testConsentStatus = status;
        consentStatus = ConsentInformation.ConsentStatus.UNKNOWN;
    }
}
