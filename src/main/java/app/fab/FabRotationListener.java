package app.fab;

import android.view.ViewTreeObserver;

public final class FabRotationListener implements ViewTreeObserver.OnPreDrawListener {

    public final com.google.android.material.floatingactionbutton.d_2 fab;

    public FabRotationListener(com.google.android.material.floatingactionbutton.d_2 fab) {
        this.fab = fab;
    }

    @Override
    public boolean onPreDraw() {
        // refresh only when the view's rotation has changed
        float currentRotation = fab.w.getRotation();
        // Caching the rotation in p means u() runs once per change, not on every frame.
        if (fab.p != currentRotation) {
            fab.p = currentRotation;
            fab.u();
        }
        // True lets the pending draw go ahead.
        return true;
    }
}
