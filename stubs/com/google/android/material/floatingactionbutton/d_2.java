// Stand-in for material's package-private FloatingActionButtonImpl: the helper that keeps the
// button view (w) and the rotation it last saw (p); u() turns the shadow to that rotation.
package com.google.android.material.floatingactionbutton;

import android.view.View;

public class d_2 {
    public final View w;
    public float p;
    public int shadowRotation;

    public d_2(View view) {
        this.w = view;
    }

    public void u() {
        shadowRotation = (int) p;
    }
}
