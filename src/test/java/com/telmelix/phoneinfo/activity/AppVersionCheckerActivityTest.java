/*
 * Runs the version-check scan against a local UpdateServer that answers from a Properties table of
 * newest versions. Setup installs two user apps with older versions, records every package the
 * server looks up, and points the app at the server through the updates.base_url system property.
 * Teardown stops the server and clears that property. One test lets the scan finish and follows it
 * into the app list. The other interrupts the scan with back and checks that it stops and returns
 * its list.
 */
package com.telmelix.phoneinfo.activity;

import static app.details.AppListTest.install;
import static app.details.AppListTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;
import com.softwareupdate.appupdates.updatephone.R;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class AppVersionCheckerActivityTest {
    UpdateServer server;
    /** The packages the update server was asked about. */
    final List<String> asked = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        install("com.example.alpha", "Alpha", "1.0", 0);
        install("com.example.beta", "Beta", "2.0", 0);
        // Overriding getProperty logs each lookup, which the back test uses to count how far the
        // scan got before it was stopped.
        Properties versions = new Properties() {
            @Override
            public String getProperty(String packageName) {
                asked.add(packageName);
                return super.getProperty(packageName);
            }
        };
        versions.setProperty("com.example.alpha", "1.1");
        versions.setProperty("com.example.beta", "2.5");
        server = new UpdateServer(versions, 0);
        System.setProperty("updates.base_url", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("updates.base_url");
    }

    /** The three user apps: alpha and beta (listed, other versions) and the app itself (unlisted). */
    @Test
    public void scanCountsUpdatesAndEndsInTheList() throws Exception {
        // Only create() runs first, so the watcher on the percentage text is in place before the
        // activity becomes visible.
        ActivityController<AppVersionCheckerActivity> controller = Robolectric.buildActivity(AppVersionCheckerActivity.class).create();
        AppVersionCheckerActivity activity = controller.get();
        Set<String> shown = new LinkedHashSet<>();
        ((TextView) activity.findViewById(R.id.tvPercentage)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { shown.add(s.toString()); }
        });
        // With the window shown, the looper runs the scan animation until the scan closes.
        controller.start().resume().visible();
        waitFor(activity::isFinishing);
        // Each of the three apps advances the counter once, in order, and two of them have newer
        // versions in the table, hence the count of 2.
        assertEquals(Arrays.asList("1/3", "2/3", "3/3"), new ArrayList<>(shown));
        assertEquals(activity.getString(R.string.updateCount, "2"),
                ((TextView) activity.findViewById(R.id.tvUpdatedCount)).getText().toString());

        Intent next = shadowOf(activity).getNextStartedActivity();
        AppListActivity list = Robolectric.buildActivity(AppListActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Apps listed with a newer version show the update text, while the app's own package,
        // absent from the table, shows the not-found text.
        assertEquals("Update available", app.details.AppListTest.row(list, "com.example.alpha").button.getText().toString());
        assertEquals("Update available", app.details.AppListTest.row(list, "com.example.beta").button.getText().toString());
        assertEquals("Google Play: App Not Found", app.details.AppListTest.row(list, "com.softwareupdate.appupdates.updatephone").button.getText().toString());
    }

    @Test
    public void backAsksFirstAndYesStopsTheScanReturningTheListWith88() throws Exception {
        AppVersionCheckerActivity activity = Robolectric.buildActivity(AppVersionCheckerActivity.class).create().get();
        // Polls for up to about five seconds until the background listing has found all three
        // apps, so that back interrupts a scan in progress.
        for (int i = 0; i < 500 && (activity.appList == null || activity.appList.size() < 3); i++) {
            Thread.sleep(10);
        }
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One task at a time: the scan's animations never leave the looper idle.
        while (!activity.isFinishing()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Yes ends the activity with result code 88 and hands back the same app list as a
        // serializable extra.
        assertEquals(88, shadowOf(activity).getResultCode());
        assertEquals(activity.appList, shadowOf(activity).getResultIntent().getSerializableExtra("appList"));

        // Yes stopped the scan: the server is asked about one app at most, and the end of the scan
        // opens no list.
        Thread.sleep(2000);
        assertTrue(asked.toString(), asked.size() <= 1);
        // Running the scan-finished step by hand after a stop must start no activity.
        new runnables.ScanFinishedRunnable(activity, 5).run();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
