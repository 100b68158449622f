/*
 * Keeps the home activity's navigation drawer laid out correctly. On opening, the drawer is
 * brought to the front so sibling views do not cover it. On closing, it requests a new layout
 * pass. State changes are ignored.
 */
package ui;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.softwareupdate.appupdates.updatephone.R;
import com.telmelix.phoneinfo.activity.HomeActivity;

public final class DrawerListener implements DrawerLayout.DrawerListener {
    public final HomeActivity activity;

    public DrawerListener(HomeActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        this.activity.drawer.bringToFront();
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }

    @Override
    public final void onDrawerSlide(View drawerView, float f) {
        try {
            // Both calls run inside the try, so a missing navigationView only prints a stack trace
            // instead of crashing during the slide.
            this.activity.drawer.getWidth();
            this.activity.findViewById(R.id.navigationView).getWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        this.activity.drawer.requestLayout();
    }
}
