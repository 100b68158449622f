/*
 * Robolectric tests for the device, OS, network, features and storage screens. Each test first
 * sets the system state through shadows, because the screens read it when opened, and then opens
 * the screen with open. Values are read back through text. Both helpers are static so
 * AboutUsBluetoothTest can reuse them.
 */
package app.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.material.navigation.NavigationView;
import com.softwareupdate.appupdates.updatephone.R;
import com.telmelix.phoneinfo.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;

/** The device, OS, network, features and storage screens, opened from the home screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    /**
     * Robolectric gives each test a fresh application, so shadow changes made through these fields
     * do not reach the next test.
     */
    final Context app = RuntimeEnvironment.getApplication();
    final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    /**
     * Every call builds a new HomeActivity through create, start and resume, then fires the drawer
     * item by its menu id. Idling the main looper lets the resulting screen change finish before
     * the activity is returned.
     */
    public static HomeActivity open(int navId) {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) activity.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(navId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The id must name a TextView in the current layout, or the cast or the read fails.
     */
    public static String text(HomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void deviceAndOsScreensShowThisBuild() {
        // The Android ID is written into secure settings before the screen is opened, since the
        // screen reads it when it is built.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        HomeActivity activity = open(R.id.nav_device);
        assertEquals(Build.MODEL, text(activity, R.id.txt_model));
        assertEquals(Build.MANUFACTURER, text(activity, R.id.txt_manufacutrer));
        assertEquals(Build.HARDWARE, text(activity, R.id.txt_hardware));
        assertEquals(Build.BOARD, text(activity, R.id.txt_device_board));
        assertEquals("9774d56d682e549c", text(activity, R.id.txt_android_id));

        activity = open(R.id.nav_os);
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), text(activity, R.id.tv_api_level));
        assertEquals(Build.VERSION.RELEASE, text(activity, R.id.tv_version));
        assertEquals(Build.FINGERPRINT, text(activity, R.id.tv_fingerprint));
        assertEquals("VANILLA_ICE_CREAM", text(activity, R.id.tv_sdk_name));
        // Level 35 is past the listed ones.
        assertEquals("Unknown Version", text(activity, R.id.tv_version_name));
        // An unlisted level also has no release date, shown as a dash.
        assertEquals("Release Date: -", text(activity, R.id.tv_release_date));
    }

    @Test
    public void networkScreenShowsMobileWifiAndNoConnection() {
        HomeActivity activity = open(R.id.nav_network);
        // Without any setup, Robolectric reports a connected mobile network, so the Wi-Fi fields
        // show Unavailable.
        assertEquals("Connected", text(activity, R.id.tv_connection_status));
        assertEquals("Mobile Network", text(activity, R.id.tv_data_type));
        assertEquals("Mobile Network", text(activity, R.id.tv_network_type));
        assertEquals("Unavailable", text(activity, R.id.tv_ssid));
        assertEquals("Unavailable", text(activity, R.id.tv_link_speed));

        // The active network becomes a connected Wi-Fi one.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("HomeNet");
        shadowOf(wifiInfo).setLinkSpeed(72);
        // SSID and link speed reach the screen through the WifiManager's connection info. The
        // screen is reopened so it reads the new values.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        activity = open(R.id.nav_network);
        assertEquals("Wi-Fi", text(activity, R.id.tv_data_type));
        assertEquals("Wi-Fi", text(activity, R.id.tv_network_type));
        // The expected value comes from getSSID, because that call may return the name in quotes.
        assertEquals(wifiInfo.getSSID(), text(activity, R.id.tv_ssid));
        // A link speed of 72 is shown with an Mbps suffix.
        assertEquals("72 Mbps", text(activity, R.id.tv_link_speed));

        // A null active network stands for no connection at all. Status, IP address and data type
        // then show their fallback text.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity = open(R.id.nav_network);
        assertEquals("Disconnected", text(activity, R.id.tv_connection_status));
        assertEquals("Unavailable", text(activity, R.id.tv_ip_address));
        assertEquals("Unavailable", text(activity, R.id.tv_data_type));
    }

    @Test
    public void featuresScreenReadsThePackageManager() {
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.nfc", true);
        // Fingerprint is switched off explicitly so the screen's Not Supported branch is covered
        // alongside the Available one for NFC.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.fingerprint", false);
        // No Wi-Fi hardware: the system has no Wi-Fi network info at all.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        HomeActivity activity = open(R.id.nav_features);
        assertEquals("Not Supported", text(activity, R.id.tv_wifi));
        assertEquals("Features", text(activity, R.id.tv_title));
        assertEquals("Available", text(activity, R.id.tv_nfc));
        assertEquals("Not Supported", text(activity, R.id.tv_fingerprint));
        // This screen hides its back arrow.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_back).getVisibility());
    }

    @Test
    public void storageScreenShowsRamAndInternalStorageAndHidesExternalWithoutACard() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Shifting by 30 gives whole gibibytes, 4 total and 1 free. That is 3 used, or 75 percent
        // of the RAM.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // The data directory gets 1000 blocks, 250 free and 250 available. The internal arc
        // therefore shows 750 of 1000 used, which is also 75.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        HomeActivity activity = open(R.id.nav_storage);
        // The label and the size are separated by a tab.
        assertEquals("Used Memory:\t3 GB", text(activity, R.id.tv_used_memory));
        assertEquals("Free:\t1 GB", text(activity, R.id.tv_free_memory));
        assertEquals("Total:\t4 GB", text(activity, R.id.tv_total_memory));
        assertEquals(75f, ((DonutProgress) activity.findViewById(R.id.donut_ram_usage)).getProgress(), 0f);
        assertEquals(75f, ((DonutProgress) activity.findViewById(R.id.donut_internal_storage)).getProgress(), 0f);
        // A network is up, but there is only the built-in volume: no external section.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_ext_memory).getVisibility());
    }
}
