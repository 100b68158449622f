/*
 * Exercises HomeActivity: drawer navigation, the back-press sequence with its rating prompt, the
 * RAM figures, the remote-config update prompt and the two outcomes of the rating dialog. Remote
 * values come from a properties file named by the remoteconfig.values system property, which is
 * cleared after each test. The ads singleton is reset before each test. The shared
 * AppController.rated flag decides whether back asks for a rating, so tests set it before they
 * depend on it.
 */
package com.telmelix.phoneinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.material.navigation.NavigationView;
import com.softwareupdate.appupdates.updatephone.R;
import com.telmelix.phoneinfo.AppController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

import ads.LoadAdmobAds;
import app.about.AboutDialogFragment;
import app.ui.DeviceFragment;
import app.ui.MemoryFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void freshAds() {
        LoadAdmobAds.Companion.setInstance(null);
    }

    @After
    public void defaultRemoteValues() {
        System.clearProperty("remoteconfig.values");
    }

    /**
     * Advances main-looper time so that delayed posts such as drawer animations and screen
     * refreshes run.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The screen is whichever fragment currently fills the frame container.
     */
    private static Fragment screen(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    @Test
    public void drawerItemsOpenTheirScreenAndCloseTheDrawer() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(100);
        // The memory screen is the one shown on start.
        assertTrue(screen(home) instanceof MemoryFragment);
        home.drawer.openDrawer(GravityCompat.START);
        idle(1000);
        NavigationView navigation = home.findViewById(R.id.navigationView);
        navigation.getMenu().performIdentifierAction(R.id.nav_device, 0);
        idle(1000);
        assertTrue(screen(home) instanceof DeviceFragment);
        assertEquals("Device Info", home.getSupportActionBar().getTitle().toString());
        assertFalse(home.drawer.isDrawerOpen(GravityCompat.START));

        navigation.getMenu().performIdentifierAction(R.id.nav_about, 0);
        idle(100);
        // The about screen is a dialog fragment tagged about, not a replacement of the frame.
        Dialog about = ((AboutDialogFragment) home.getSupportFragmentManager().findFragmentByTag("about")).getDialog();
        assertEquals("Version 3.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.findViewById(R.id.btn_close).performClick();
        assertFalse(about.isShowing());
    }

    @Test
    public void backClosesTheDrawerThenAsksForARatingWhoseCloseLeaves() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppController.rated = false;
        // Opening without animation makes the drawer open at once.
        home.drawer.openDrawer(GravityCompat.START, false);
        idle(100);
        assertTrue(home.drawer.isDrawerOpen(GravityCompat.START));
        home.onBackPressed();
        idle(1000);
        // The frame a device draws moves the closing drawer to its end.
        home.drawer.computeScroll();
        idle(100);
        assertFalse(home.drawer.isDrawerOpen(GravityCompat.START));
        // The first back only closes the drawer and shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        home.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        assertFalse(home.isFinishing());
        rating.findViewById(R.id.iv_close).performClick();
        idle(100);
        // Closing the rating prompt leaves the app.
        assertTrue(home.isFinishing());

        // Once rated, back leaves without asking.
        AppController.rated = true;
        HomeActivity rated = Robolectric.buildActivity(HomeActivity.class).setup().get();
        rated.onBackPressed();
        idle(100);
        assertTrue(rated.isFinishing());
        // No new dialog was created, so with rated set, back finishes without the prompt.
        assertEquals(rating, ShadowDialog.getLatestDialog());
    }

    @Test
    public void ramFiguresFollowTheMachine() {
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 4 GiB total and 1 GiB free give 3 GiB used, which the arc shows as 3/4 = 75 percent.
        info.totalMem = 4L << 30;
        info.availMem = 1L << 30;
        shadowOf(manager).setMemoryInfo(info);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(100);
        assertEquals("Total RAM : 4 GB", ((TextView) home.findViewById(R.id.tv_total_ram_space)).getText().toString());
        assertEquals("System & Apps : 3 GB", ((TextView) home.findViewById(R.id.tv_system_apps_memory)).getText().toString());
        assertEquals(75, ((ArcProgress) home.findViewById(R.id.arc_ram)).getProgress());

        info.availMem = 2L << 30;
        shadowOf(manager).setMemoryInfo(info);
        // A second of looper time lets the screen's refresh pick up the new 2 GiB free, so used
        // drops to 2 of 4 = 50 percent.
        idle(1000);
        assertEquals("Available RAM : 2 GB", ((TextView) home.findViewById(R.id.tv_available_ram)).getText().toString());
        assertEquals(50, ((ArcProgress) home.findViewById(R.id.arc_ram)).getProgress());
    }

    /**
     * Writes the given values to a temporary properties file, points remoteconfig.values at it and
     * opens a home screen. It then polls up to 100 times, sleeping and idling 10 ms each time, for
     * a dialog newer than the one seen before. It returns that dialog, or null when none appears,
     * so a missing prompt gives a null result rather than a timeout.
     */
    private static AlertDialog homeWithRemoteValues(String values) throws Exception {
        File file = File.createTempFile("remote", ".properties");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(values);
        }
        System.setProperty("remoteconfig.values", file.getPath());
        Dialog before = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(HomeActivity.class).setup();
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == before; i++) {
            Thread.sleep(10);
            idle(10);
        }
        return ShadowDialog.getLatestDialog() == before ? null : (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void remoteVersionAboveTheAppsOffersTheUpdate() throws Exception {
        // Latest and forced versions both at 30 produce no prompt, while 31 does, so these checks
        // treat 30 as not newer than the app.
        assertNull(homeWithRemoteValues("updater_latest_version=30\nupdater_force_update_version=30\n"));

        AlertDialog update = homeWithRemoteValues("updater_latest_version=31\nupdate_title=New version\n");
        assertEquals("New version", ((TextView) update.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // A newer latest version alone gives a cancelable prompt with the remote title, while a
        // newer forced version gives one that cannot be dismissed.
        assertTrue(shadowOf(update).isCancelable());

        AlertDialog forced = homeWithRemoteValues("updater_latest_version=30\nupdater_force_update_version=31\n");
        assertEquals("A new version of the application is available please click below to update the latest version.",
                ((TextView) forced.findViewById(android.R.id.message)).getText().toString());
        assertFalse(shadowOf(forced).isCancelable());
    }

    @Test
    public void ratingDialogSendsLowStarsByMailAndHighStarsToTheStore() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppController.rated = false;
        home.showRatingDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button rate = dialog.findViewById(R.id.btn_rate);
        rate.performClick();
        // Rating with no stars only shows a toast and keeps the dialog open.
        assertEquals("Please select stars", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(2f);
        // A low rating shows the feedback field; rating then hands a send intent to a chooser,
        // closes the dialog and marks the app rated.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.et_feedback).getVisibility());
        rate.performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertFalse(dialog.isShowing());
        assertTrue(AppController.rated);

        home.showRatingDialog();
        dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(5f);
        // Five stars relabel the button, which then opens the store page for this package.
        assertEquals("RATE ON GOOGLE PLAY", ((Button) dialog.findViewById(R.id.btn_rate)).getText().toString());
        dialog.findViewById(R.id.btn_rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(),
                shadowOf(home).getNextStartedActivity().getDataString());
    }
}
