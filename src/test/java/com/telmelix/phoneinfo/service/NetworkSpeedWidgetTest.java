/*
 * Drives the network speed widget end to end under Robolectric. Placing widgets must start
 * AppWidgetService with their ids. Each UpdateTask run must turn the change in the shadow traffic
 * byte counters into the texts of every placed widget. The test then checks the service's timer: a
 * repeated start command replaces it and cancels the old one, and destroying the service cancels
 * the current one.
 */
package com.telmelix.phoneinfo.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.softwareupdate.appupdates.updatephone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.Timer;

import tasks.UpdateTask;

@RunWith(RobolectricTestRunner.class)
public class NetworkSpeedWidgetTest {

    /**
     * Reads the total, download and upload texts from one widget's view as the shadow widget
     * manager last received it.
     */
    private static void assertShows(View widget, String total, String down, String up) {
        assertEquals(total, ((TextView) widget.findViewById(R.id.widget_total_speed)).getText().toString());
        assertEquals(down, ((TextView) widget.findViewById(R.id.widget_download_speed)).getText().toString());
        assertEquals(up, ((TextView) widget.findViewById(R.id.widget_upload_speed)).getText().toString());
    }

    @Test
    public void placedWidgetStartsServiceAndTicksShowSpeedOfByteCounters() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Two widgets are placed, so later checks can prove every id is updated and not only the
        // first.
        int[] ids = widgets.createWidgets(NetworkSpeedWidget.class, R.layout.widget_network_speed, 2);

        // Placing the widgets updates the provider, which starts the service with their ids.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AppWidgetService.class.getName(), started.getComponent().getClassName());
        assertArrayEquals(ids, started.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));

        ServiceController<AppWidgetService> controller = Robolectric.buildService(AppWidgetService.class, started);
        AppWidgetService service = controller.create().get();
        // The same tick object is run each time, so the counters seen on one run are what the next
        // run compares against.
        UpdateTask tick = new UpdateTask(service);

        // First tick: nothing to compare with yet.
        ShadowTrafficStats.setTotalRxBytes(10_000);
        ShadowTrafficStats.setTotalTxBytes(4_000);
        tick.run();
        assertShows(widgets.getViewFor(ids[0]), "0/s", "Down 0/s", "Up 0/s");

        // 2048 bytes in, 1536 out since the last tick; every placed widget shows it.
        ShadowTrafficStats.setTotalRxBytes(10_000 + 2048);
        ShadowTrafficStats.setTotalTxBytes(4_000 + 1536);
        tick.run();
        for (int id : ids) {
            // The total is down plus up: 2048 + 1536 = 3584 bytes, and 3584 / 1024 = 3.5. The
            // texts show a decimal only when one is needed, so 2048 gives "2 KB/s".
            assertShows(widgets.getViewFor(id), "3.5 KB/s", "Down 2 KB/s", "Up 1.5 KB/s");
        }

        // Counters standing still: back to 0, not the last speed.
        tick.run();
        // Checking the second id shows the reset to zero reaches every widget, not just the first.
        assertShows(widgets.getViewFor(ids[1]), "0/s", "Down 0/s", "Up 0/s");

        // A second update starts the service again: its timer replaces the running one.
        service.onStartCommand(started, 0, 1);
        // The field is read directly, so the test depends on timer being visible from this
        // package.
        Timer first = service.timer;
        service.onStartCommand(started, 0, 2);
        assertNotSame(first, service.timer);
        // Timer.schedule throws IllegalStateException once a timer is cancelled, which tells a
        // cancelled timer apart from one that was merely replaced.
        assertThrows(IllegalStateException.class, () -> first.schedule(new UpdateTask(service), 0));
        // Destroying the service cancels its timer too.
        controller.destroy();
        // The same check on the timer left by the second start shows that destroy cancels it.
        assertThrows(IllegalStateException.class, () -> service.timer.schedule(new UpdateTask(service), 0));
    }
}
