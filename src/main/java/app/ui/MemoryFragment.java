/*
 * Shows RAM usage and entry buttons. onCreate starts a remote config fetch and hands a map of
 * local defaults to the completion callback. onCreateView reads total and available memory from
 * ActivityManager, writes formatted sizes into three text views and attaches click listeners.
 * onActivityCreated sets the usage arc and posts refreshTask on the shared handler, and onPause
 * removes those posts. getConfigString resolves a key through the remote caches and then a
 * defaults map. The memory readers need an attached activity.
 */
package app.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Tasks;

import buttons.UpdateButtonListener;

import callbacks.ConfigResultCallback;

import calls.ConfigCall;

import clicks.ActionClickListener;
import clicks.AdClickListener;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.softwareupdate.appupdates.updatephone.R;
import com.telmelix.phoneinfo.AppController;

import components.ComponentRegistry;

import configvalues.ConfigValueReader;

import java.text.DecimalFormat;
import java.util.HashMap;

import remoteconfig.ConfigComponent;
import remoteconfig.ConfigSettings;
import remoteconfig.RemoteConfig;

import runnables.FragmentRunnable;

import ui.ConsentActionListener;

import utils.NetworkUtils;

public class MemoryFragment extends Fragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Bound to the looper of the thread that constructs the fragment; every post and removal of
     * refreshTask goes through this one handler.
     */
    public final Handler handler = new Handler();
    public TextView availableRamText;
    public ActivityManager activityManager;
    public TextView systemAppsText;
    public TextView totalRamText;
    public AppController appController;
    public RemoteConfig remoteConfig;
    public View rootView;
    public RelativeLayout adButton;
    public ArcProgress ramProgress;

    /**
     * Kept as one shared instance because removeCallbacks in onPause only cancels posts of this
     * exact object.
     */
    public final FragmentRunnable refreshTask = new FragmentRunnable(this, 1);

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With the post below, refreshTask is queued at 3 s and at 1 s; onPause cancels whichever
        // are still pending.
        handler.postDelayed(refreshTask, 3000);
        long totalMemory = getTotalMemory();
        // getTotalMemory returns 0 after a failure, and in that case the arc is left unchanged.
        // With 4 GB total and 1 GB available, for example, 3 GB used out of 4 GB is passed to
        // toPercent.
        if (totalMemory != 0) {
            ramProgress.setProgress(NetworkUtils.toPercent(totalMemory - getAvailableMemory(), totalMemory));
        }
        handler.postDelayed(refreshTask, 1000);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appController = AppController.getInstance();
        try {
            // Local defaults for the remote keys; getConfigString returns an entry from such a map
            // whenever the remote value is empty.
            HashMap<String, Object> remoteVar = new HashMap<>();
            remoteVar.put("update_title", "Update Available");
            remoteVar.put("update_description", "A new version of the application is available please click below to update the latest version.");
            remoteVar.put("updater_force_update_version", "30");
            remoteVar.put("updater_latest_version", "30");
            remoteConfig = ComponentRegistry.getInstance().get(ConfigComponent.class).getDefault();
            ConfigSettings.Builder settingsBuilder = new ConfigSettings.Builder();
            // Sets an interval of 3600 seconds, one hour.
            settingsBuilder.fetchIntervalSeconds = 3600L;
            ConfigSettings remoteConfigSettings = new ConfigSettings(settingsBuilder);
            RemoteConfig remoteConfig = this.remoteConfig;
            // Settings go to the config's own executor, and passing requireActivity() scopes the
            // completion listener to the activity.
            Tasks.call(remoteConfig.executor, new ConfigCall(remoteConfig, remoteConfigSettings, 1));
            remoteConfig.fetchTask().addOnCompleteListener(requireActivity(), new ConfigResultCallback(this, remoteVar, 3));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_new, viewGroup, false);
        Window window = requireActivity().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        window.setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDark));

        ramProgress = (ArcProgress) rootView.findViewById(R.id.arc_ram);
        adButton = (RelativeLayout) rootView.findViewById(R.id.adBtn);
        systemAppsText = (TextView) rootView.findViewById(R.id.tv_system_apps_memory);
        availableRamText = (TextView) rootView.findViewById(R.id.tv_available_ram);
        totalRamText = (TextView) rootView.findViewById(R.id.tv_total_ram_space);
        TextView batteryLevelText = (TextView) rootView.findViewById(R.id.tv_battery_level);
        TextView batteryTemperatureText = (TextView) rootView.findViewById(R.id.tv_battery_temperature);

        // Sizes are read once here, and system usage is total minus available: 4 GB total with 1.5
        // GB available shows 2.5 GB after the system label and " : ".
        long totalMemory = getTotalMemory();
        long availableMemory = getAvailableMemory();
        String totalSize = formatSize(totalMemory);
        String availableSize = formatSize(availableMemory);
        String systemSize = formatSize(totalMemory - availableMemory);

        StringBuilder systemString = new StringBuilder();
        systemString.append(getResources().getString(R.string.system_and_apps) + " : " + systemSize);
        systemAppsText.setText(systemString.toString());

        StringBuilder availableString = new StringBuilder();
        availableString.append(getResources().getString(R.string.available_ram) + " : " + availableSize);
        availableRamText.setText(availableString.toString());

        StringBuilder totalString = new StringBuilder();
        totalString.append(getResources().getString(R.string.total_ram_space) + " : " + totalSize);
        totalRamText.setText(totalString.toString());

        // Each button gets its own listener, and the integer arguments are passed to those
        // listener classes unchanged.
        rootView.findViewById(R.id.userAppsBtn).setOnClickListener(new AppsClickListener(MemoryFragment.this));

        rootView.findViewById(R.id.systemAPpsBtn).setOnClickListener(new ConsentActionListener(MemoryFragment.this, 1));

        rootView.findViewById(R.id.uninstallBtn).setOnClickListener(new ActionClickListener(MemoryFragment.this, 1));

        rootView.findViewById(R.id.phoneUpdateBtn).setOnClickListener(new UpdateButtonListener(MemoryFragment.this, 2));
        adButton.setOnClickListener(new AdClickListener(MemoryFragment.this, 1));

        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cancels pending refreshTask posts while paused; nothing in this class reposts it on
        // resume.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Clears the shared AppController flag each time this fragment resumes.
        AppController.resumeFlag = false;
    }

    // Reads a remote string value, falling back to the local default map when empty
    public final String getConfigString(String str, HashMap<String, Object> map) {
        // Checks the active cache first and reports the read through notifyRead only on a hit.
        // Otherwise it tries the default cache, and when both lack the key it logs the miss and
        // uses "".
        ConfigValueReader reader = this.remoteConfig.valueReader;
        String value = ConfigValueReader.readString(reader.activeCache, str);
        if (value != null) {
            reader.notifyRead(str, ConfigValueReader.readAll(reader.activeCache));
        } else {
            value = ConfigValueReader.readString(reader.defaultCache, str);
            if (value == null) {
                ConfigValueReader.logMissing(str, "String");
                value = "";
            }
        }
        // An empty result from either cache falls through to the map, and a key absent from the
        // map yields null.
        if (TextUtils.isEmpty(value)) {
            return (String) map.get(str);
        }
        return value;
    }

    /**
     * Picks the unit from the floor of log base 1024 of the byte count and prints at most one
     * decimal with grouping. 1536 gives digitGroups 1 and "1.5 KB", and 5368709120 gives "5 GB";
     * zero or a negative count returns "0" with no unit.
     */
    public final String formatSize(long bytes) {
        if (bytes <= 0) {
            return "0";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10((double) bytes) / Math.log10(1024.d));
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
        double size = (double) bytes;
        double pow = Math.pow(1024.d, (double) digitGroups);
        Double.isNaN(size);
        return decimalFormat.format(size / pow) + " " + units[digitGroups];
    }

    public final long getAvailableMemory() {
        // requireActivity throws when the fragment is detached and, unlike in getTotalMemory,
        // nothing here catches it; availMem is in bytes.
        activityManager = (ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    /**
     * Any exception, including from a detached fragment, is logged and reported as 0; formatSize
     * shows that as "0" and onActivityCreated skips the arc.
     */
    public final long getTotalMemory() {
        try {
            activityManager = (ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            return memoryInfo.totalMem;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
