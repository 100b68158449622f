/*
 * Requests a consent info update with ConsentInitListener as the callback. loadAds starts the
 * interstitial load and a 3000 ms SplashCountdownTimer together, so the countdown does not wait
 * for the ad. proceed picks the next screen and closes the splash.
 */
package com.telmelix.phoneinfo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.softwareupdate.appupdates.updatephone.R;

import ads.LoadAdmobAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import ui.ConsentInitListener;
import ui.SplashCountdownTimer;

/**
 * The launcher: asks for consent, loads ads, counts down, shows the interstitial, then proceeds.
 */
public class SplashActivity extends AppCompatActivity {
    public ConsentInformation consentInformation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(this, new ConsentInitListener(this));
    }

    public final void loadAds() {
        LoadAdmobAds.getInstance(this).loadInterstitialAd();
        new SplashCountdownTimer(this, 3000L).start();
    }

    /**
     * The first run goes through onboarding and the consent screen; later runs go home.
     */
    public static void proceed(SplashActivity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // A missing flag counts as a first run, so onboarding shows until something stores
        // isFirstTime as false; this method only reads the flag.
        Class<?> next = prefs.getBoolean("isFirstTime", true) ? OnboardingActivity.class : HomeActivity.class;
        activity.startActivity(new Intent(activity, next));
        // finish keeps the splash screen out of the back stack.
        activity.finish();
    }
}
