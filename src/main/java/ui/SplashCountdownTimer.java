/*
 * Counts down the splash screen's wait. When it ends, it shows an interstitial ad whose callback
 * receives the splash activity. If the application object is not an AppController, it logs an
 * error and calls SplashActivity.proceed directly instead of showing the ad.
 */
package ui;

import android.app.Application;
import android.os.CountDownTimer;
import android.util.Log;

import com.telmelix.phoneinfo.AppController;
import com.telmelix.phoneinfo.activity.SplashActivity;

import java.util.Objects;

import ads.LoadAdmobAds;

import splash.SplashAdCallback;

public final class SplashCountdownTimer extends CountDownTimer {
    public static final int CODE;
    public final SplashActivity activity;

    static {
        CODE = 0;
    }

    public SplashCountdownTimer(SplashActivity splashActivity, long j) {
        // j is the total duration in milliseconds; 1000L makes onTick fire about once a second.
        super(j, 1000L);
        this.activity = splashActivity;
    }

    @Override
    public final void onFinish() {
        SplashActivity splashActivity = this.activity;
        Objects.requireNonNull(splashActivity);
        Application application = this.activity.getApplication();
        // A failed cast gives null rather than throwing, which selects the logging branch below.
        AppController appController = application instanceof AppController ? (AppController) application : null;
        if (appController == null) {
            Log.e("SplashActivity", "Failed to cast application to MyApplication.");
            SplashActivity.proceed(this.activity);
            return;
        }
        SplashActivity context = this.activity;
        LoadAdmobAds.getInstance(context).showInterstitialAd(new SplashAdCallback(context));
    }

    @Override
    public final void onTick(long j) {
        long i = j / 1000;
        SplashActivity splashActivity = this.activity;
        Objects.requireNonNull(splashActivity);
    }
}
