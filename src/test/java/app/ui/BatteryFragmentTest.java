/*
 * Drives the battery screen of HomeActivity through sticky and plain battery broadcasts and checks
 * what it shows. The helper battery() fills every extra the screen reads, with a fixed scale,
 * temperature, voltage and technology, so each test varies only level, health, plug and status.
 * Because the first broadcast is sticky, it is delivered as soon as the screen registers. Later
 * broadcasts update the same fragment until navigation replaces it.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static app.about.InfoScreensTest.open;
import static app.about.InfoScreensTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.softwareupdate.appupdates.updatephone.R;
import com.telmelix.phoneinfo.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BatteryFragmentTest {
    /**
     * Temperature is given in tenths of a degree, so 315 shows as 31°C after integer division, and
     * voltage 4012 is shown as millivolts.
     */
    static Intent battery(int level, int health, int plugged, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_HEALTH, health)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315).putExtra(BatteryManager.EXTRA_VOLTAGE, 4012)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
    }

    @Test
    public void showsTheStickyBatteryStateAndFollowsNewBroadcasts() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery(57, BatteryManager.BATTERY_HEALTH_GOOD, 0, BatteryManager.BATTERY_STATUS_DISCHARGING));
        HomeActivity activity = open(R.id.nav_battery);
        // Three seconds of looper time let the wave view animate up to the level before its
        // progress is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        BatteryFragment fragment = (BatteryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        assertEquals("57%", text(activity, R.id.tv_battery_level));
        assertEquals("31\u00B0C", text(activity, R.id.tv_battery_temperature));
        assertEquals("4012mV", text(activity, R.id.tv_battery_voltage));
        assertEquals("100", text(activity, R.id.tv_battery_scale));
        assertEquals("Good", text(activity, R.id.tv_battery_health));
        assertEquals("Li-ion", text(activity, R.id.tv_battery_type));
        // A plug value of 0 means no charger, which is shown as the battery power source, and the
        // discharging status keeps the charging button hidden.
        assertEquals("Battery", text(activity, R.id.tv_power_source));
        assertEquals(View.GONE, fragment.chargingButton.getVisibility());
        assertEquals(57, fragment.waveView.progress);

        // A new broadcast (overheated, on AC) replaces the shown values and the wave refills to it.
        activity.sendStickyBroadcast(battery(12, BatteryManager.BATTERY_HEALTH_OVERHEAT, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("12%", text(activity, R.id.tv_battery_level));
        assertEquals("Over Heated", text(activity, R.id.tv_battery_health));
        assertEquals("AC Power", text(activity, R.id.tv_power_source));
        assertEquals(12, fragment.waveView.progress);

        // The low-battery broadcast is not sticky and goes to the second receiver, which swaps the
        // button's icon for the alert drawable.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_battery_alert_white, shadowOf(fragment.chargingButton.getDrawable()).getCreatedFromResId());

        // Leaving the screen unregisters both receivers: the old screen no longer follows broadcasts.
        ((NavigationView) activity.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.nav_os, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Sent after navigation, this 80% broadcast must leave the detached fragment's text at the
        // last value it received, 12%.
        activity.sendStickyBroadcast(battery(80, BatteryManager.BATTERY_HEALTH_GOOD, 0, BatteryManager.BATTERY_STATUS_DISCHARGING));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("12%", fragment.levelText.getText().toString());
    }
}
