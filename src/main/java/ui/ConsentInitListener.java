package ui;

import com.telmelix.phoneinfo.activity.SplashActivity;

/**
 * Holds the splash activity only; no callback body is defined here.
 */
public final class ConsentInitListener implements e8.d_2 {
    public final SplashActivity activity;

    public ConsentInitListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
