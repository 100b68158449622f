/*
 * When the splash interstitial finishes, hands control to SplashActivity.proceed with the activity
 * the callback was built with.
 */
package splash;

import com.telmelix.phoneinfo.activity.SplashActivity;

import ads.AdCompletion;

/**
 * Moves on from the splash once its interstitial is done.
 */
public final class SplashAdCallback implements AdCompletion {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onComplete() {
        SplashActivity.proceed(this.activity);
    }
}
