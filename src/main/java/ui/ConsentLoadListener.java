/*
 * Runs after the consent form is dismissed, or when no form was needed. It logs any form error as
 * a warning. Ads are loaded only if the consent information allows ad requests.
 */
package ui;

import android.util.Log;

import com.telmelix.phoneinfo.activity.SplashActivity;

import java.util.Arrays;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentLoadListener implements ConsentForm.OnConsentFormDismissedListener {
    public final SplashActivity activity;

    public ConsentLoadListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        SplashActivity splashActivity = this.activity;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        if (formError != null) {
            // An error with code 2 and message "x" is logged as "2: x".
            String format = String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(formError.getErrorCode()), formError.getMessage()}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            Log.w("SplashActivity", format);
        }
        ConsentInformation consentInformation = splashActivity.consentInformation;
        // An unset consentInformation field throws instead of being treated as no consent.
        if (consentInformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
        if (consentInformation.canRequestAds()) {
            splashActivity.loadAds();
        }
    }
}
