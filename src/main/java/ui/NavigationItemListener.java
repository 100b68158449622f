package ui;

import com.google.android.material.navigation.NavigationView;
import com.telmelix.phoneinfo.activity.MainActivity;

/**
 * Holds the activity only; it overrides no callback of its own.
 */
public final class NavigationItemListener implements NavigationView.a_2 {
    public final MainActivity activity;

    public NavigationItemListener(MainActivity activity2) {
        this.activity = activity2;
    }
}
