/*
 * Completion listener for a remote config fetch. It activates the fetched values if the fetch
 * succeeded, then compares two remote version numbers with the installed version code to decide
 * whether to show an update dialog.
 */
package callbacks;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.ui.MemoryFragment;

/**
 * Activates the fetched remote values, then offers the update when the remote latest version (or
 * the force version, which can't be dismissed) is above the app's version code.
 */
public final class ConfigResultCallback implements OnCompleteListener<Boolean> {
    public final MemoryFragment fragment;
    public final HashMap<String, Object> defaults;
    public final int kind;

    public ConfigResultCallback(MemoryFragment memoryFragment, HashMap<String, Object> map, int i) {
        this.fragment = memoryFragment;
        this.defaults = map;
        this.kind = i;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        // A failed fetch does not stop the check; it still runs on whatever values getConfigString
        // returns.
        if (task.isSuccessful()) {
            fragment.remoteConfig.activate();
        }
        FragmentActivity activity = fragment.getActivity();
        // The fetch can finish after the screen has gone, and without an activity there is nothing
        // to show a dialog on.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        long versionCode;
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return;
        }
        // With version code 10: a force value of 12 gives a dialog that has no Later button and
        // can't be cancelled. Force 0 with latest 11 gives a dialog that can be dismissed. Latest
        // 10 or lower, with force at most 10, gives no dialog.
        boolean force = version("updater_force_update_version") > versionCode;
        if (!force && version("updater_latest_version") <= versionCode) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(fragment.getConfigString("update_title", defaults));
        builder.setMessage(fragment.getConfigString("update_description", defaults));
        builder.setCancelable(!force);
        builder.setPositiveButton("Update", (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()))));
        if (!force) {
            builder.setNegativeButton("Later", null);
        }
        builder.show();
    }

    private long version(String key) {
        try {
            // A null, blank or non-numeric value counts as 0, so it never exceeds a positive
            // version code.
            return Long.parseLong(fragment.getConfigString(key, defaults).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
