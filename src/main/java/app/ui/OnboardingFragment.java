/*
 * Shows one onboarding page made of a title, a description and a Lottie animation.
 * Factory.newInstance packs the three values into the fragment's argument bundle, and onCreate
 * copies them into title, description and imageRes. onCreateView then inflates the layout, wraps
 * the three child views in a binding, keeps direct references to them and pushes the stored values
 * into them. The binding is assigned in onCreateView and cleared in onDestroyView.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;

import com.softwareupdate.appupdates.updatephone.databinding.FragmentOnboarding1Binding;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingFragment extends Fragment {
    /**
     * Wraps the inflated root and its three child views; a new instance is built on every
     * onCreateView.
     */
    public FragmentOnboarding1Binding binding;
    public LottieAnimationView image;
    /**
     * Raw resource id passed to the animation view's setAnimation.
     */
    public int imageRes;
    public AppCompatTextView tvDescription;
    public AppCompatTextView tvTitle;

    public String description;
    public String title;

    /**
     * Builds fragments whose arguments onCreate can read back.
     */
    public static final class Factory {

        /**
         * The keys param1, param2 and param3 must match the ones read back in onCreate.
         */
        public final OnboardingFragment newInstance(String title, String description, int img) {
            OnboardingFragment fragment = new OnboardingFragment();
            Bundle args = new Bundle();
            args.putString("param1", title);
            args.putString("param2", description);
            args.putInt("param3", img);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Single shared factory, so callers write OnboardingFragment.factory.newInstance(...).
     */
    public static final Factory factory = new Factory();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When there are no arguments, nothing is read, so title and description stay null and
        // imageRes stays 0.
        if (getArguments() != null) {
            // requireArguments returns the bundle checked just above; getInt yields 0 if "param3"
            // is absent.
            this.title = requireArguments().getString("param1");
            this.description = requireArguments().getString("param2");
            this.imageRes = requireArguments().getInt("param3");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Throws immediately if the framework passes a null inflater.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the container attaches the returned view itself.
        View inflate = layoutInflater.inflate(com.softwareupdate.appupdates.updatephone.R.layout.fragment_onboarding1, viewGroup, false);
        // i always holds the id of the view being looked up, so a failed lookup can name it at the
        // end. For example, if the image is found but the description is not, i holds
        // text_onboarding_description when control falls through to the throw.
        int i = com.softwareupdate.appupdates.updatephone.R.id.image_onboarding;
        LottieAnimationView imageView = inflate.findViewById(com.softwareupdate.appupdates.updatephone.R.id.image_onboarding);
        if (imageView != null) {
            i = com.softwareupdate.appupdates.updatephone.R.id.text_onboarding_description;
            AppCompatTextView descriptionView = inflate.findViewById(com.softwareupdate.appupdates.updatephone.R.id.text_onboarding_description);
            if (descriptionView != null) {
                i = com.softwareupdate.appupdates.updatephone.R.id.text_onboarding_title;
                AppCompatTextView titleView = inflate.findViewById(com.softwareupdate.appupdates.updatephone.R.id.text_onboarding_title);
                if (titleView != null) {
                    // The layout's root must be a RelativeLayout, or this cast throws
                    // ClassCastException.
                    RelativeLayout relativeLayout = (RelativeLayout) inflate;
                    this.binding = new FragmentOnboarding1Binding(relativeLayout, imageView, descriptionView, titleView);
                    Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.root");
                    // The three views are read back through the binding rather than from the
                    // locals, but they are the same objects that were just found.
                    FragmentOnboarding1Binding titleBinding = this.binding;
                    Intrinsics.checkNotNull(titleBinding);
                    AppCompatTextView appCompatTextView3 = titleBinding.textOnboardingTitle;
                    Intrinsics.checkNotNullExpressionValue(appCompatTextView3, "binding.textOnboardingTitle");
                    this.tvTitle = appCompatTextView3;
                    FragmentOnboarding1Binding descriptionBinding = this.binding;
                    Intrinsics.checkNotNull(descriptionBinding);
                    AppCompatTextView appCompatTextView4 = descriptionBinding.textOnboardingDescription;
                    Intrinsics.checkNotNullExpressionValue(appCompatTextView4, "binding.textOnboardingDescription");
                    this.tvDescription = appCompatTextView4;
                    FragmentOnboarding1Binding imageBinding = this.binding;
                    Intrinsics.checkNotNull(imageBinding);
                    LottieAnimationView lottieAnimationView2 = imageBinding.imageOnboarding;
                    Intrinsics.checkNotNullExpressionValue(lottieAnimationView2, "binding.imageOnboarding");
                    this.image = lottieAnimationView2;
                    AppCompatTextView appCompatTextView5 = this.tvTitle;
                    // Cannot trigger here since tvTitle was assigned a checked non-null value a
                    // few lines above; the same holds for the two checks below.
                    if (appCompatTextView5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                        throw null;
                    }
                    appCompatTextView5.setText(this.title);
                    AppCompatTextView appCompatTextView6 = this.tvDescription;
                    if (appCompatTextView6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvDescription");
                        throw null;
                    }
                    appCompatTextView6.setText(this.description);
                    LottieAnimationView lottieAnimationView3 = this.image;
                    if (lottieAnimationView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("image");
                        throw null;
                    }
                    lottieAnimationView3.setAnimation(this.imageRes);
                    return relativeLayout;
                }
            }
        }
        // Reached only when one of the three lookups returned null; the message carries that
        // view's full resource name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // After this runs, binding is null again. Code reading it must therefore run between
        // onCreateView and onDestroyView.
        super.onDestroyView();
        this.binding = null;
    }
}
