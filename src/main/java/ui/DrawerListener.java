package ui;

import androidx.drawerlayout.widget.DrawerLayout;

import com.softwareupdate.appupdates.updatephone.R;
import com.telmelix.phoneinfo.activity.MainActivity;

/**
 * Forwards two drawer events to the activity's drawer, and ignores one.
 */
public final class DrawerListener implements DrawerLayout.d_2 {
    public final MainActivity activity;

    public DrawerListener(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void a() {
        this.activity.drawer.s();
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c(float f) {
        // Any exception while reading widths is printed, so a slide event never throws.
        try {
            this.activity.drawer.getWidth();
            this.activity.findViewById(R.id.navigationView).getWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void d() {
        this.activity.drawer.c();
    }
}
