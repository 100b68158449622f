// Stand-in for the User Messaging Platform's ConsentInformation (UMP is not served by Maven
// Central): consent is not required here, so every update succeeds and ads can be requested.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public void requestConsentInfoUpdate(Activity activity, OnConsentInfoUpdateSuccessListener onSuccess) {
        // Runs the listener before returning, while UMP's own update is asynchronous.
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public boolean canRequestAds() {
        return true;
    }
}
