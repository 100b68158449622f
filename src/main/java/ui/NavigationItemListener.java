/*
 * Handles taps in the home screen's navigation drawer. Most items replace the fragment in
 * frame_container with a new instance of that item's screen and copy the item's title to the
 * activity. The about item shows a dialog fragment instead and leaves the current screen and title
 * unchanged. Every tap closes the drawer, including IDs that match no branch.
 */
package ui;

import android.view.MenuItem;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.softwareupdate.appupdates.updatephone.R;
import com.telmelix.phoneinfo.activity.HomeActivity;

import app.about.AboutDialogFragment;
import app.about.AboutUsFragment;
import app.about.BluetoothFragment;
import app.about.NetworkInfoFragment;
import app.about.PhoneFeaturesFragment;
import app.about.StorageFragment;
import app.ui.BatteryFragment;
import app.ui.DeviceFragment;
import app.ui.MemoryFragment;
import app.ui.OsVersionFragment;

/**
 * Shows the screen of the chosen drawer item and closes the drawer.
 */
public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final HomeActivity activity;

    public NavigationItemListener(HomeActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Stays null for the about item and for unknown IDs, which skips the fragment transaction
        // below.
        Fragment screen = null;
        if (id == R.id.nav_home) {
            screen = new MemoryFragment();
        } else if (id == R.id.nav_device) {
            screen = new DeviceFragment();
        } else if (id == R.id.nav_os) {
            screen = new OsVersionFragment();
        } else if (id == R.id.nav_battery) {
            screen = new BatteryFragment();
        } else if (id == R.id.nav_network) {
            screen = new NetworkInfoFragment();
        } else if (id == R.id.nav_features) {
            screen = new PhoneFeaturesFragment();
        } else if (id == R.id.nav_storage) {
            screen = new StorageFragment();
        } else if (id == R.id.nav_bluetooth) {
            screen = new BluetoothFragment();
        } else if (id == R.id.nav_about_us) {
            screen = new AboutUsFragment();
        } else if (id == R.id.nav_about) {
            new AboutDialogFragment().show(this.activity.getSupportFragmentManager(), "about");
        }
        if (screen != null) {
            // replace removes whatever fragment was in the container; commit schedules the change
            // rather than running it at once.
            this.activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, screen).commit();
            this.activity.setTitle(item.getTitle());
        }
        this.activity.drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as selected in the navigation view.
        return true;
    }
}
