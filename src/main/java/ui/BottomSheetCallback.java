package ui;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telmelix.phoneinfo.activity.HomeActivity;

public final class BottomSheetCallback extends BottomSheetBehavior.c_2 {
    public final HomeActivity activity;

    public BottomSheetCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b(int i) {
        // Reacts only to state 5, which is BottomSheetBehavior's hidden state; every other state
        // is ignored.
        if (i == 5) {
            this.activity.bottomSheetBehavior.B(4);
        }
    }
}
