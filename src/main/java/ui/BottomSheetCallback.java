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
        // Reacts only to state 5, which is BottomSheetBehavior's hidden state; every other state
        // is ignored.
        if (i == 5) {
            this.activity.bottomSheetBehavior.setState(4);
        }
    }
}
