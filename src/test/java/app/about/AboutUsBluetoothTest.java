/*
 * Robolectric tests that open the about-us and bluetooth screens through InfoScreensTest.open and
 * click their views. They check the intents recorded on the shadow activity. The call permission
 * is answered through answer, which hands the result back to the activity and runs whatever it
 * posted.
 */
package app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static app.about.InfoScreensTest.open;
import static app.about.InfoScreensTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.softwareupdate.appupdates.updatephone.R;
import com.telmelix.phoneinfo.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The about-us and bluetooth screens: their permission and activity-result round trips. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsBluetoothTest {
    /**
     * Takes the activity's last permission request, checks it was for CALL_PHONE and returns the
     * given result under the same request code. Idling the main looper runs anything the activity
     * posted in reply. A request must already have been made, or the shadow has none to return.
     */
    static void answer(HomeActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {result});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callAsksForThePermissionThenDialsOnceGranted() {
        HomeActivity activity = open(R.id.nav_about_us);
        activity.findViewById(R.id.tv_call).performClick();
        // Robolectric records a permission request as a started activity with this action. The
        // following null shows that no call was started before the answer.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The permission is granted on the application as well, so later permission checks agree
        // with the granted answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        answer(activity, PackageManager.PERMISSION_GRANTED);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes straight to the screen's fixed tel: URI and must match it exactly.
        assertEquals("tel:+15550100", call.getDataString());

        // Granted now: the next tap dials at once.
        activity.findViewById(R.id.tv_call).performClick();
        // No second permission request is expected: the tap starts the call directly.
        assertEquals(Intent.ACTION_CALL, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void deniedCallStaysClickableUntilTheSystemStopsAsking() {
        HomeActivity activity = open(R.id.nav_about_us);
        // Denied once: the system can ask again, so the call view still takes clicks.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        activity.findViewById(R.id.tv_call).performClick();
        answer(activity, PackageManager.PERMISSION_DENIED);
        // While the system may still show a rationale, a denial leaves the view clickable.
        assertTrue(activity.findViewById(R.id.tv_call).isClickable());
        // The only recorded activity is the permission request, and nothing is started after the
        // denial.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Denied for good: it stops taking clicks.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, false);
        // A new activity is opened so the view starts clickable and only this second denial
        // decides its state.
        activity = open(R.id.nav_about_us);
        activity.findViewById(R.id.tv_call).performClick();
        answer(activity, PackageManager.PERMISSION_DENIED);
        assertFalse(activity.findViewById(R.id.tv_call).isClickable());
    }

    @Test
    public void addressWebsiteAndRatingOpenTheirTargets() {
        HomeActivity activity = open(R.id.nav_about_us);
        assertEquals("About Us", text(activity, R.id.tv_title));
        activity.findViewById(R.id.tv_address).performClick();
        // The address opens a geo: URI, the website an https URI, and the rating bar a dialog
        // instead of an activity.
        assertEquals("geo:23.077309,72.507228", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.tv_website).performClick();
        assertEquals("https://www.company.example", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.rb_rating).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bluetoothEnableRequestShowsTheNewState() {
        Context app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The adapter starts disabled so the screen first shows the off state.
        shadowOf(adapter).setEnabled(false);
        HomeActivity activity = open(R.id.nav_bluetooth);
        TextView state = activity.findViewById(R.id.tv_bluetooth_state);
        assertEquals("Bluetooth is off", state.getText().toString());

        activity.findViewById(R.id.btn_enable_bluetooth).performClick();
        // The enable request goes out for a result, which carries its request code back.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.getAction());
        // The adapter is switched on before the result arrives, so the screen reads the new state
        // when it handles RESULT_OK.
        shadowOf(adapter).setEnabled(true);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        // Idling runs the work posted by the result before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bluetooth is on", state.getText().toString());
    }
}
