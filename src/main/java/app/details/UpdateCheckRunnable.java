/*
 * A deferred call that shows one row's update state through the adapter. It passes the installed
 * version first and the stored app status in the fourth slot, the slot that VersionCallback fills
 * with the server's version.
 */
package app.details;

import android.widget.Button;

import com.telmelix.phoneinfo.models.AppModel;

public final class UpdateCheckRunnable implements Runnable {

    public final ApplicationAdapter owner;
    public final AppModel appModel;
    public final Button button;
    public final int position;

    public UpdateCheckRunnable(ApplicationAdapter owner, AppModel appModel, Button button, int position) {
        this.owner = owner;
        this.appModel = appModel;
        this.button = button;
        this.position = position;
    }

    @Override
    public void run() {
        owner.showUpdateState(appModel.getAppVersion(), button, position, appModel.getAppStatus());
    }
}
