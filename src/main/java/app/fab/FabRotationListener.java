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
        float currentRotation = fab.view.getRotation();
        // Caching the rotation means the shadow is updated once per change, not on every frame.
        if (fab.rotation != currentRotation) {
            fab.rotation = currentRotation;
            fab.updateFromViewRotation();
        }
        // True lets the pending draw go ahead.
        return true;
    }
}
