/*
 * Runs the scan step chosen by kind on an untyped target. Only kind 6 does anything: it casts
 * target, then walks appList on the calling thread. Any other kind returns at once.
 */
package runnables;

import com.telmelix.phoneinfo.activity.AppVersionCheckerActivity;

/**
 * kind 6 expects an AppVersionCheckerActivity and runs its scan: each app of appList, in order,
 * is checked online, delayMillis apart, until the activity finishes (Yes on "Stop scanning?"). It
 * runs on its own thread; the answers come back through the activity's message handler.
 */
public final class VersionScanRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public VersionScanRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6:
                AppVersionCheckerActivity activity = (AppVersionCheckerActivity) this.target;
                // Size and isFinishing are read again before each app. Stopping therefore takes
                // effect only after the current check and its pause.
                for (int index = 0; index < activity.appList.size() && !activity.isFinishing(); index++) {
                    activity.checkOnlineVersion(activity.appList.get(index), index);
                    try {
                        // The pause follows every app, the last one included. With delayMillis 500
                        // and 4 apps, the loop takes at least 2 s.
                        Thread.sleep(activity.delayMillis);
                    } catch (InterruptedException e) {
                        // An interrupt ends the scan at once, and the remaining apps are never
                        // checked.
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }
}
