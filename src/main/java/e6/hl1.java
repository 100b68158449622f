package e6;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * View binding of an onboarding page (fragment_onboarding1): the root, the animation (b), the
 * description (c) and the title (d).
 */
public final class hl1 {
    public final RelativeLayout a;
    public final View b;
    public final View c;
    public final View d;

    public hl1(RelativeLayout root, View image, View description, View title) {
        this.a = root;
        this.b = image;
        this.c = description;
        this.d = title;
    }
}
