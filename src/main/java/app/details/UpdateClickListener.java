/*
 * Handles a row's action button in one of two modes, set by owner.listMode. In uninstall mode it
 * asks the system to uninstall the row's package. Otherwise it checks connectivity, and then
 * either queries the version service through Retrofit, with VersionCallback receiving the reply,
 * or shows the update state at once with the "Varies with device" value. The ProgressBar is shown
 * while the request is pending and is hidden by the callback.
 */
package app.details;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.telmelix.phoneinfo.activity.AppListActivity;
import com.telmelix.phoneinfo.models.AppModel;

import api.ApiService;
import api.RetrofitClient;

public final class UpdateClickListener implements View.OnClickListener {

    public final ApplicationAdapter owner;
    public final AppModel appModel;
    public final int position;
    public final Button button;
    public final ProgressBar progressBar;

    public UpdateClickListener(ApplicationAdapter owner,
                               AppModel appModel,
                               int position,
                               Button button,
                               ProgressBar progressBar) {
        this.owner = owner;
        this.appModel = appModel;
        this.position = position;
        this.button = button;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View view) {
        // in this mode the button uninstalls the app
        if (owner.listMode.getMode() == AppListActivity.MODE_UNINSTALL) {
            // A package with exactly this name is not uninstalled; the user gets a toast instead.
            if (appModel.getAppPackageName().equals("com.softwareupdate.appupdates.updatephone")) {
                Toast.makeText(owner.activity, "This app is in a running state", Toast.LENGTH_SHORT).show();
            } else {
                // The row index is stored on the owner before the uninstall screen starts.
                owner.uninstallPosition = position;
                String packageName = appModel.getAppPackageName();

                try {
                    // This is the platform's uninstall-package action, and the data URI names the
                    // target, for example "package:a.b".
                    Intent intent = new Intent("android.intent.action.UNINSTALL_PACKAGE");
                    intent.setData(Uri.parse("package:" + packageName));
                    intent.putExtra("android.intent.extra.RETURN_RESULT", true);
                    owner.activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) owner.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null manager and a missing active network both count as offline and lead to the
            // toast below.
            NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            boolean connected = activeNetworkInfo != null && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
            if (connected) {
                button.setClickable(true);
                // above this level the latest version is asked from the server
                if (owner.level > 20) {
                    String packageName = appModel.getAppPackageName();
                    String appVersion = appModel.getAppVersion();
                    // The spinner stays visible until VersionCallback hides it on a response or a
                    // failure. The callback receives the installed version rather than the package
                    // name, and the request URL ends with the package name as its query value.
                    progressBar.setVisibility(View.VISIBLE);
                    ((ApiService) RetrofitClient.getInstance().getApiService()).getAppVersion("https://updates.example/apis/software_updates/get_android_app_version.php?package=" + packageName).enqueue(new VersionCallback(owner, progressBar, appVersion, button, position));
                } else {
                    // When owner.level is 20 or below, no request is sent, and the state is shown
                    // with the same fallback value the callback uses on errors.
                    owner.showUpdateState(appModel.getAppVersion(), button, position, "Varies with device");
                }
            } else {
                Toast.makeText(owner.activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
