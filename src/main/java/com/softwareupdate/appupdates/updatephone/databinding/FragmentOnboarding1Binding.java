/*
 * Holds the views of one onboarding page. The constructor only stores what it is given and looks
 * nothing up, so whoever builds it must pass views from the same inflated layout.
 */
package com.softwareupdate.appupdates.updatephone.databinding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding of an onboarding page (fragment_onboarding1): the root, the animation, the
 * description and the title.
 */
public final class FragmentOnboarding1Binding {
    public final RelativeLayout rootView;
    /**
     * A Lottie view, so the page plays an animation rather than showing a still image.
     */
    public final LottieAnimationView imageOnboarding;
    public final AppCompatTextView textOnboardingDescription;
    public final AppCompatTextView textOnboardingTitle;

    public FragmentOnboarding1Binding(RelativeLayout rootView, LottieAnimationView imageOnboarding,
            AppCompatTextView textOnboardingDescription, AppCompatTextView textOnboardingTitle) {
        this.rootView = rootView;
        this.imageOnboarding = imageOnboarding;
        this.textOnboardingDescription = textOnboardingDescription;
        this.textOnboardingTitle = textOnboardingTitle;
    }
}
