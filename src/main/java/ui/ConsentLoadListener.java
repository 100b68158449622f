package ui;

import android.util.Log;

import com.telmelix.phoneinfo.activity.SplashActivity;

import java.util.Arrays;

import k6.h1_2;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentLoadListener implements e8.b_2.a_2 {
    public final SplashActivity activity;

    public ConsentLoadListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void a(e8.f_2 formError) {
        SplashActivity splashActivity = this.activity;
        int i = SplashActivity.CODE;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        // A form error is only logged as "code: message", and the consent check below still runs.
        if (formError != null) {
            String format = String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(formError.a), formError.b}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            Log.w("SplashActivity", format);
        }
        h1_2 consentInformation = splashActivity.consentInformation;
        // If consentInformation was never set, this path ends in an exception.
        if (consentInformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
        // Ads load only when this check returns true.
        if (consentInformation.a()) {
            splashActivity.loadAds();
        }
    }
}
