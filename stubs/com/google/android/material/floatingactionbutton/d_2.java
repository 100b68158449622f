// Stand-in for material's package-private FloatingActionButtonImpl: the helper that keeps the
// button view and the rotation it last saw; updateFromViewRotation() turns the shadow to that
// rotation. It keeps this name because material's own FloatingActionButtonImpl sits in the same
// package on the class path, and every FloatingActionButton uses it.
package com.google.android.material.floatingactionbutton;

import android.view.View;

public class d_2 {
    public final View view;
    public float rotation;
    public int shadowRotation;

    public d_2(View view) {
        this.view = view;
    }

    public void updateFromViewRotation() {
        shadowRotation = (int) rotation;
    }
}
