/*
 * Robolectric tests for the app lists. The setup installs three user apps and one system app in
 * the shadow package manager and starts an UpdateServer that knows versions for only two of them.
 * The tests open AppListActivity in each mode, click row buttons and wait for the answers on the
 * main looper. They also cover the home screen buttons, uninstalling, offline checks and the
 * details screen.
 */
package app.details;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import com.softwareupdate.appupdates.updatephone.R;
import com.telmelix.phoneinfo.activity.AppListActivity;
import com.telmelix.phoneinfo.activity.AppVersionCheckerActivity;
import com.telmelix.phoneinfo.activity.HomeActivity;
import com.telmelix.phoneinfo.update_app.AppDetailsActivity;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {
    /**
     * The app under test lists itself as "Software Update". Uninstall mode refuses to remove it.
     */
    static final String OWN = "com.softwareupdate.appupdates.updatephone";
    final Context context = RuntimeEnvironment.getApplication();
    ActivityController<AppListActivity> controller;
    UpdateServer server;

    /** Installs an app; a launcher entry makes it one the version scan reads. */
    public static void install(String pkg, String label, String version, int flags) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        info.applicationInfo.publicSourceDir = "/data/app/" + pkg + "/base.apk";
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        // Each app gets an icon, so its row has a drawable to load.
        pm.setApplicationIcon(pkg, new ColorDrawable(0xFF90A4AE));
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /**
     * Waits up to 1000 rounds, each advancing the main looper by 10 ms and sleeping 10 ms of real
     * time, which is about 10 s at most. This lets answers posted from background threads arrive.
     * The final assert fails the test if the condition never held.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        // The static ads instance is cleared so no test starts with one left by an earlier test.
        ads.LoadAdmobAds.Companion.setInstance(null);
        install("com.example.alpha", "Alpha", "1.0", 0);
        install("com.example.beta", "Beta", "2.0", 0);
        install("com.example.gamma", "Gamma", "3.0", 0);
        install("com.example.sys", "Sys", "9", ApplicationInfo.FLAG_SYSTEM);
        // Alpha is installed at 1.0 and served as 1.1, beta is 2.0 on both sides, and gamma is
        // unknown to the server. Each gives a different answer in checkShowsStateFromServerAnswer.
        Properties versions = new Properties();
        versions.setProperty("com.example.alpha", "1.1");
        versions.setProperty("com.example.beta", "2.0");
        server = new UpdateServer(versions, 0);
        // The base URL is passed to the app as a system property. tearDown clears it so later
        // tests do not see it.
        System.setProperty("updates.base_url", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("updates.base_url");
    }

    AppListActivity open(int mode) {
        return open(new Intent(context, AppListActivity.class).putExtra(AppListActivity.EXTRA_MODE, mode));
    }

    AppListActivity open(Intent intent) {
        controller = Robolectric.buildActivity(AppListActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the activity finish loading its list.
        return controller.get();
    }

    static List<String> names(AppListActivity activity) {
        List<String> names = new ArrayList<>();
        // Names follow the order of activity.apps, so comparing them checks the sorting as well as
        // the content.
        for (com.telmelix.phoneinfo.models.AppModel app : activity.apps) names.add(app.getAppName());
        return names;
    }

    /**
     * Finds the package's position in activity.apps and returns the bound view holder there. It
     * returns null when the package is not listed or its row is not laid out.
     */
    public static ApplicationAdapter.AppViewHolder row(AppListActivity activity, String pkg) {
        RecyclerView list = activity.findViewById(R.id.rv_apps);
        for (int i = 0; i < activity.apps.size(); i++) {
            if (activity.apps.get(i).getAppPackageName().equals(pkg)) {
                return (ApplicationAdapter.AppViewHolder) list.findViewHolderForAdapterPosition(i);
            }
        }
        return null;
    }

    String check(AppListActivity activity, String pkg) throws InterruptedException {
        Button button = row(activity, pkg).button;
        button.performClick();
        // The check has finished once the button no longer shows its starting text.
        waitFor(() -> !button.getText().toString().equals("Check update"));
        return button.getText().toString();
    }

    Intent click(HomeActivity home, int button) {
        home.findViewById(button).performClick();
        // Two seconds of main-looper time lets any delayed navigation run. The return value is
        // null if nothing was started.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeButtonsOpenUserSystemAndUninstallListsAndTheScan() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        List<String> userApps = names(open(click(home, R.id.userAppsBtn)));
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma", "Software Update"), userApps);
        List<String> systemApps = names(open(click(home, R.id.systemAPpsBtn)));
        assertTrue(systemApps.contains("Sys") && !systemApps.contains("Alpha"));
        assertEquals(userApps, names(open(click(home, R.id.uninstallBtn))));
        // controller holds the list opened last, which is the uninstall list here, and its buttons
        // read Uninstall.
        assertEquals("Uninstall", row(controller.get(), "com.example.alpha").button.getText().toString());
        assertEquals(AppVersionCheckerActivity.class.getName(), click(home, R.id.phoneUpdateBtn).getComponent().getClassName());
    }

    @Test
    public void checkShowsStateFromServerAnswer() throws Exception {
        AppListActivity activity = open(AppListActivity.MODE_USER_APPS);
        assertEquals("Update available", check(activity, "com.example.alpha"));
        assertEquals("Up to date", check(activity, "com.example.beta"));
        assertEquals("Google Play: App Not Found", check(activity, "com.example.gamma"));
    }

    @Test
    public void offlineShowsToastAndUnreachableServerVaries() throws Exception {
        AppListActivity activity = open(AppListActivity.MODE_USER_APPS);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the click only shows a toast and leaves the button unchanged.
        shadowOf(cm).setActiveNetworkInfo(null);
        row(activity, "com.example.alpha").button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals("Check update", row(activity, "com.example.alpha").button.getText().toString());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, true));
        // With the server stopped the check still finishes, but with the fallback text.
        server.stop();
        assertEquals("Varies with device", check(activity, "com.example.alpha"));
    }

    @Test
    public void uninstallModeKeepsOwnAppAndRemovesUninstalledRow() throws Exception {
        AppListActivity activity = open(AppListActivity.MODE_UNINSTALL);
        row(activity, OWN).button.performClick();
        // Clicking the app's own row gives a toast and starts no uninstall.
        assertEquals("This app is in a running state", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        row(activity, "com.example.beta").button.performClick();
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:com.example.beta", uninstall.getDataString());
        // Deleting the package stands in for the system uninstall. Pausing and resuming makes the
        // list reload without the row.
        shadowOf(context.getPackageManager()).deletePackage("com.example.beta");
        controller.pause().resume();
        assertFalse(names(activity).contains("Beta"));
    }

    @Test
    public void rowOpensDetailsAndLongPressCopiesOneRow() {
        AppListActivity activity = open(AppListActivity.MODE_USER_APPS);
        row(activity, "com.example.alpha").itemView.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppDetailsActivity.class.getName(), details.getComponent().getClassName());

        // The details screen is built from the captured intent, so it shows the same app.
        AppDetailsActivity detailsActivity = Robolectric.buildActivity(AppDetailsActivity.class, details).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Alpha", detailsActivity.getSupportActionBar().getTitle().toString());
        RecyclerView rows = detailsActivity.findViewById(R.id.rv_app_detail);
        assertTrue(rows.findViewHolderForAdapterPosition(0).itemView.performLongClick());
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first row holds the installed version, and a long press copies only that row.
        assertEquals("version name: 1.0", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("copied to clipboard", ShadowToast.getTextOfLatestToast());
    }
}
