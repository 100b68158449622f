package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.m_2;

import com.airbnb.lottie.LottieAnimationView;

import e6.hl1;
import v7.e_2;

/**
 * One onboarding page showing a title, a description and a Lottie animation, all supplied as
 * arguments.
 */
public final class OnboardingFragment extends m_2 {
    public hl1 binding;
    public LottieAnimationView image;
    public int imageRes;
    public AppCompatTextView tvDescription;
    public AppCompatTextView tvTitle;

    public String description;
    public String title;

    public static final class Factory {

        /**
         * The keys param1, param2 and param3 must match the ones read back in P.
         */
        public final OnboardingFragment newInstance(String title, String description, int img) {
            OnboardingFragment fragment = new OnboardingFragment();
            Bundle args = new Bundle();
            args.putString("param1", title);
            args.putString("param2", description);
            args.putInt("param3", img);
            fragment.s0(args);
            return fragment;
        }
    }

    public static final Factory factory = new Factory();

    @Override
    public final void P(Bundle bundle) {
        super.P(bundle);
        // When x is null, nothing is read, so title and description stay null and imageRes stays
        // 0.
        if (x != null) {
            this.title = n0().getString("param1");
            this.description = n0().getString("param2");
            this.imageRes = n0().getInt("param3");
        }
    }

    @Override
    public final View Q(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        e_2.k(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(com.softwareupdate.appupdates.updatephone.R.layout.fragment_onboarding1, viewGroup, false);
        // i always holds the id of the view being looked up. If that lookup returns null, the
        // exception at the end names that view.
        int i = com.softwareupdate.appupdates.updatephone.R.id.image_onboarding;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) e_2.o(inflate, com.softwareupdate.appupdates.updatephone.R.id.image_onboarding);
        if (lottieAnimationView != null) {
            i = com.softwareupdate.appupdates.updatephone.R.id.text_onboarding_description;
            AppCompatTextView appCompatTextView = (AppCompatTextView) e_2.o(inflate, com.softwareupdate.appupdates.updatephone.R.id.text_onboarding_description);
            if (appCompatTextView != null) {
                i = com.softwareupdate.appupdates.updatephone.R.id.text_onboarding_title;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) e_2.o(inflate, com.softwareupdate.appupdates.updatephone.R.id.text_onboarding_title);
                if (appCompatTextView2 != null) {
                    // The layout's root must be a RelativeLayout or this cast fails.
                    RelativeLayout relativeLayout = (RelativeLayout) inflate;
                    this.binding = new hl1(relativeLayout, lottieAnimationView, appCompatTextView, appCompatTextView2);
                    e_2.i(relativeLayout, "binding.root");
                    hl1 titleBinding = this.binding;
                    e_2.g(titleBinding);
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) titleBinding.d;
                    e_2.i(appCompatTextView3, "binding.textOnboardingTitle");
                    this.tvTitle = appCompatTextView3;
                    hl1 descriptionBinding = this.binding;
                    e_2.g(descriptionBinding);
                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) descriptionBinding.c;
                    e_2.i(appCompatTextView4, "binding.textOnboardingDescription");
                    this.tvDescription = appCompatTextView4;
                    hl1 imageBinding = this.binding;
                    e_2.g(imageBinding);
                    LottieAnimationView lottieAnimationView2 = (LottieAnimationView) imageBinding.b;
                    e_2.i(lottieAnimationView2, "binding.imageOnboarding");
                    this.image = lottieAnimationView2;
                    AppCompatTextView appCompatTextView5 = this.tvTitle;
                    if (appCompatTextView5 == null) {
                        e_2.u("tvTitle");
                        throw null;
                    }
                    appCompatTextView5.setText(this.title);
                    AppCompatTextView appCompatTextView6 = this.tvDescription;
                    if (appCompatTextView6 == null) {
                        e_2.u("tvDescription");
                        throw null;
                    }
                    appCompatTextView6.setText(this.description);
                    LottieAnimationView lottieAnimationView3 = this.image;
                    if (lottieAnimationView3 == null) {
                        e_2.u("image");
                        throw null;
                    }
                    // imageRes must be a raw animation resource id, since it is handed to
                    // setAnimation(int).
                    lottieAnimationView3.setAnimation(this.imageRes);
                    return relativeLayout;
                }
            }
        }
        // getResourceName returns the full "package:type/name" form used in the message. For
        // example, a missing title would be reported by its text_onboarding_title entry.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void S() {
        // After S runs, binding is null again. Code reading it must therefore run between Q and S.
        this.U = true;
        this.binding = null;
    }
}
