/*
 * Whenever the home activity's bottom sheet reaches the hidden state, this callback sets it back
 * to collapsed, so swiping it away does not make it disappear. Slide progress is ignored.
 */
package ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telmelix.phoneinfo.activity.HomeActivity;

public final class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final HomeActivity activity;

    public BottomSheetCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View bottomSheet, int i) {
        // Reacts only to the hidden state; every other state is ignored.
        if (i == BottomSheetBehavior.STATE_HIDDEN) {
            // Acts on the activity's own behavior field, not on the bottomSheet view passed in.
            this.activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
