/*
 * Runs the follow-up step chosen by kind on an untyped target. Only kind 5 does anything, and it
 * casts target without checking it. Any other kind returns at once.
 */
package runnables;

import android.content.Intent;

import com.telmelix.phoneinfo.activity.AppListActivity;
import com.telmelix.phoneinfo.activity.AppVersionCheckerActivity;

/**
 * kind 5 expects an AppVersionCheckerActivity whose scan has finished: it stops the scan
 * animation, opens the user-app list with the checked appList (each model's status set, so the
 * rows show their state without asking again) and closes the scan. A scan that was stopped
 * (the activity is finishing) opens nothing.
 */
public final class ScanFinishedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ScanFinishedRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5:
                AppVersionCheckerActivity activity = (AppVersionCheckerActivity) this.target;
                // The animation flag is cleared before the finishing check, so a scan that was
                // stopped also stops animating.
                activity.keepAnimating = false;
                if (activity.isFinishing()) {
                    return;
                }
                Intent intent = new Intent(activity, AppListActivity.class);
                intent.putExtra(AppListActivity.EXTRA_MODE, AppListActivity.MODE_USER_APPS);
                intent.putExtra("appList", activity.appList);
                activity.startActivity(intent);
                // The scan screen finishes after starting the list, so going back from the list
                // skips it.
                activity.finish();
                return;
            default:
                return;
        }
    }
}
