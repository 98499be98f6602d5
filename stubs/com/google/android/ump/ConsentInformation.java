// Stands in for the User Messaging Platform's ConsentInformation: the consent status of this
// install. UserMessagingPlatform.getConsentInformation gives the one instance.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {
    // Posts the success listener to the main thread; the status then becomes the one set by
    // UserMessagingPlatform.setTestConsentStatus (NOT_REQUIRED unless a test says otherwise).
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener);

    // True for NOT_REQUIRED and OBTAINED.
    boolean canRequestAds();

    // One of the ConsentStatus values.
    int getConsentStatus();

    PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();

    @interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    enum PrivacyOptionsRequirementStatus {
        NOT_REQUIRED,
        REQUIRED,
        UNKNOWN
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
