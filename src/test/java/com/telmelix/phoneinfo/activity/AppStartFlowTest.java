/*
 * Walks through the app's start screens and the shared interstitial-ad helper under Robolectric.
 * Splash waits on the main looper, then routes by the isFirstTime flag in the MyPrefs preferences:
 * onboarding and consent on a first start, straight to home afterwards, with consent clearing the
 * flag. The next helper chains screens by reading the intent an activity started and building that
 * activity from it. LoadAdmobAds is a process-wide singleton whose counter and context carry over
 * between tests, so each test resets it first.
 */
package com.telmelix.phoneinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.softwareupdate.appupdates.updatephone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ads.LoadAdmobAds;

@RunWith(RobolectricTestRunner.class)
public class AppStartFlowTest {

    @Before
    public void freshAds() {
        LoadAdmobAds.Companion.setInstance(null);
    }

    /**
     * Advances the main looper's clock and runs every delayed post due in that time, which is how
     * splash delays and dialog timers complete.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Fails unless the last activity started from the given one is of the expected class, then
     * creates, starts and resumes that activity with the same intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void firstStartGoesThroughOnboardingAndConsentToHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Five seconds cover the splash delay, and with no stored flag the app treats this as a
        // first start.
        idle(5);
        assertTrue(splash.isFinishing());
        OnboardingActivity onboarding = next(splash, OnboardingActivity.class);
        idle(1);
        assertEquals("Check for updates", ((TextView) onboarding.findViewById(R.id.text_onboarding_title)).getText().toString());
        onboarding.findViewById(R.id.btn_finish).performClick();
        ConsentActivity consent = next(onboarding, ConsentActivity.class);
        ((CheckBox) consent.findViewById(R.id.checkbox)).setChecked(true);
        consent.findViewById(R.id.btn_allow).performClick();
        next(consent, HomeActivity.class);
        assertTrue(consent.isFinishing());
        // The flag defaults to true, so reading false proves that consent wrote it.
        assertFalse(consent.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("isFirstTime", true));
    }

    @Test
    public void laterStartGoesStraightHome() {
        // commit() writes synchronously, so the splash created next already sees the flag.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirstTime", false).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(5);
        next(splash, HomeActivity.class);
    }

    @Test
    public void consentLinksThePolicyNeedsTheBoxAndCancelAsksBeforeClosing() {
        ConsentActivity consent = Robolectric.buildActivity(ConsentActivity.class).setup().get();
        TextView policy = consent.findViewById(R.id.tv_privacy_policy);
        URLSpan[] links = ((Spanned) policy.getText()).getSpans(0, policy.length(), URLSpan.class);
        // The policy text carries a link span, and clicking the first one must open it through an
        // ACTION_VIEW intent.
        links[0].onClick(policy);
        Intent website = shadowOf(consent).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("https://www.company.example", website.getDataString());

        // Without the box checked, the allow button only shows a toast: nothing starts and the
        // screen stays open.
        consent.findViewById(R.id.btn_allow).performClick();
        assertEquals("Please check the privacy policy to continue", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(consent).getNextStartedActivity());
        assertFalse(consent.isFinishing());

        consent.findViewById(R.id.btn_cancel).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you really want to close the app?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        assertTrue(consent.isFinishing());
    }

    @Test
    public void interstitialSkipsThenShowsAndAlwaysCompletes() {
        Activity activity = Robolectric.buildActivity(ConsentActivity.class).setup().get();
        LoadAdmobAds ads = LoadAdmobAds.getInstance(activity);
        int[] done = {0};
        // No ad yet: the callback runs at once and a load starts.
        ads.showInterstitialAd(() -> done[0]++);
        assertEquals(1, done[0]);
        idle(1);
        // Loaded, and the counter past its threshold: shown after the progress dialog, and
        // complete once it is dismissed.
        ads.showInterstitialAd(() -> done[0]++);
        assertEquals(1, done[0]);
        idle(2);
        assertEquals(2, done[0]);
        // A shown ad resets the show counter to 0 and closes its progress dialog again.
        assertEquals(0, ads.getShowCounter());
        assertFalse(ads.getProgressDialog().isShowing());
        // After a dismissal the counter starts again, so the next call only counts.
        idle(1);
        ads.showInterstitialAd(() -> done[0]++);
        assertEquals(3, done[0]);
        assertEquals(1, ads.getShowCounter());
    }

    @Test
    public void interstitialShowsOnTheCurrentActivityAfterTheFirstIsGone() {
        ActivityController<ConsentActivity> first = Robolectric.buildActivity(ConsentActivity.class).setup();
        LoadAdmobAds ads = LoadAdmobAds.getInstance(first.get());
        ads.loadInterstitialAd();
        idle(1);
        first.pause().stop().destroy();
        // After its activity is destroyed, the helper no longer holds an Activity as its context.
        assertFalse(ads.getContext() instanceof Activity);

        // The first call only counts; the second shows.
        Activity current = Robolectric.buildActivity(ConsentActivity.class).setup().get();
        // getInstance returns the same helper, now tied to the current activity, since the counter
        // read through ads reflects these calls.
        LoadAdmobAds.getInstance(current).showInterstitialAd(() -> { });
        LoadAdmobAds.getInstance(current).showInterstitialAd(() -> { });
        idle(2);
        // Shown and dismissed (the counter starts again), not failed on the destroyed activity.
        assertEquals(0, ads.getShowCounter());
    }
}
