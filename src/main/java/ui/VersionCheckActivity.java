/*
 * Base activity that, while being constructed, takes the AppController instance and asks its
 * package manager for the app's own package info and version name. Errors are logged or printed
 * rather than thrown.
 */
package ui;

import android.content.pm.PackageManager;
import android.util.Log;

import com.telmelix.phoneinfo.AppController;

public class VersionCheckActivity extends androidx.appcompat.app.AppCompatActivity {
    public String tag = VersionCheckActivity.class.getSimpleName();
    /**
     * Field initializers run before the constructor body, so this is set when the constructor
     * reads it.
     */
    public AppController appController = AppController.getInstance();

    public VersionCheckActivity() {
        try {
            getPackageName();
        } catch (Exception e) {
            Log.d(tag, String.valueOf(e));
        }
        AppController appController = this.appController;
        try {
            String versionName = appController.packageManager.getPackageInfo(appController.getPackageManager()
                    .getApplicationInfo(appController.getPackageName(), 0).packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
