/*
 * Builds the list once in onCreate, from the intent extra or the package manager, and gives the
 * same ArrayList to ApplicationAdapter, so removals here are seen by the adapter. The adapter
 * reads the mode through getMode and records in uninstallPosition the row whose uninstall it
 * started. onResume consumes that value.
 */
package com.telmelix.phoneinfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.softwareupdate.appupdates.updatephone.R;
import com.telmelix.phoneinfo.models.AppModel;

import java.util.ArrayList;
import java.util.Collections;

import app.details.ApplicationAdapter;

/**
 * The list of installed apps: user apps (mode 1), system apps (2) or user apps to uninstall (3).
 * An "appList" extra (from the version scan) is shown instead of reading the installed apps.
 */
public class AppListActivity extends AppCompatActivity {
    public static final String EXTRA_MODE = "mode";
    public static final int MODE_USER_APPS = 1;
    public static final int MODE_SYSTEM_APPS = 2;
    public static final int MODE_UNINSTALL = 3;

    public ArrayList<AppModel> apps;
    public ApplicationAdapter adapter;

    public static void open(Activity activity, int mode) {
        activity.startActivity(new Intent(activity, AppListActivity.class).putExtra(EXTRA_MODE, mode));
    }

    public int getMode() {
        // A missing extra reads as MODE_USER_APPS, so that mode's title and button label are the
        // fallback.
        return getIntent().getIntExtra(EXTRA_MODE, MODE_USER_APPS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getMode() == MODE_SYSTEM_APPS ? R.string.system_apps : getMode() == MODE_UNINSTALL ? R.string.uninstall_apps : R.string.user_apps);
        // The cast is unchecked. The extra must be an ArrayList of AppModel, or reading its items
        // fails later with a ClassCastException.
        apps = (ArrayList<AppModel>) getIntent().getSerializableExtra("appList");
        if (apps == null) {
            apps = loadApps(getMode() == MODE_SYSTEM_APPS);
        } else {
            // Icons are not carried in the extra.
            for (AppModel appModel : apps) {
                try {
                    // If a package was uninstalled after the list was built, this lookup throws.
                    // The trace is printed and the row stays, without an icon.
                    appModel.setAppIcon(getPackageManager().getApplicationInfo(appModel.getAppPackageName(), 0).loadIcon(getPackageManager()));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        RecyclerView recyclerView = findViewById(R.id.rv_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ApplicationAdapter(this, apps);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the uninstall screen: the row goes once its package is gone.
        int position = adapter.uninstallPosition;
        // The index is cleared before use, so a second resume does not act on it again. An index
        // outside the list is ignored.
        adapter.uninstallPosition = -1;
        if (position >= 0 && position < apps.size()) {
            try {
                // Only whether the lookup succeeds matters. If it succeeds, the app is still
                // installed, for example because the user backed out of the uninstall, and the row
                // stays.
                getPackageManager().getPackageInfo(apps.get(position).getAppPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                apps.remove(position);
                // A full refresh rather than a single-item removal, so the rows after the gap are
                // rebound and their listeners get the shifted positions.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** User apps have neither system flag; system apps have one of them. Sorted by name. */
    private ArrayList<AppModel> loadApps(boolean systemApps) {
        PackageManager packageManager = getPackageManager();
        ArrayList<AppModel> list = new ArrayList<>();
        for (ApplicationInfo app : packageManager.getInstalledApplications(0)) {
            // Either flag makes an app count as system. Flags with FLAG_SYSTEM only,
            // FLAG_UPDATED_SYSTEM_APP only, or both, give true; flags with neither give false.
            boolean system = (app.flags & (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP | ApplicationInfo.FLAG_SYSTEM)) != 0;
            if (system != systemApps) {
                continue;
            }
            try {
                // A package that disappears between the two lookups is skipped after its trace is
                // printed.
                PackageInfo pi = packageManager.getPackageInfo(app.packageName, 0);
                list.add(new AppModel(app.loadLabel(packageManager).toString(), app.loadIcon(packageManager), app.packageName,
                        app.publicSourceDir, pi.versionName, pi.firstInstallTime, pi.lastUpdateTime));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        Collections.sort(list, AppModel.sortByAppName);
        return list;
    }
}
