package ui;

import com.telmelix.phoneinfo.activity.SplashActivity;

/**
 * Once the consent information is up to date, loads the consent form if one is required.
 */
public final class ConsentInitListener implements e8.d_2 {
    public final SplashActivity activity;

    public ConsentInitListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void a() {
        e8.b_2.loadAndShowConsentFormIfRequired(this.activity, new ConsentLoadListener(this.activity));
    }
}
