/*
 * One click handler whose kind picks the action. Kind 0 casts target to the onboarding activity
 * and finishes onboarding. Any other kind casts target to a dialog and dismisses it, so target
 * must match kind or the cast fails.
 */
package ui;

import android.app.Dialog;
import android.view.View;

import com.telmelix.phoneinfo.activity.OnboardingActivity;

import app.about.AboutDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public OnboardingClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                OnboardingActivity onboardingActivity = (OnboardingActivity) this.target;
                Intrinsics.checkNotNullParameter(onboardingActivity, "this$0");
                onboardingActivity.finishOnboarding();
                return;
            default:
                Dialog dialog = (Dialog) this.target;
                dialog.dismiss();
                return;
        }
    }
}
