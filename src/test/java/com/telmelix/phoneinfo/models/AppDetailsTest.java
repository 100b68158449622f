/*
 * Checks that AppDetails turns a package name into labelled rows: it reads them from the package
 * manager for an installed package and falls back to placeholder rows for one that is not
 * installed. A Robolectric package manager is seeded with one package. The rows are then flattened
 * into a label-to-info map, so each assertion can look a row up by its label.
 */
package com.telmelix.phoneinfo.models;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormat;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppDetailsTest {

    /**
     * Keeps the order AppDetails gives; a repeated label keeps its first position but only its
     * last info, and that is what the lookups below see.
     */
    private static Map<String, String> rows(String packageName) {
        Map<String, String> rows = new LinkedHashMap<>();
        for (Detail detail : new AppDetails(RuntimeEnvironment.getApplication(), packageName).getDetails()) {
            rows.put(detail.getLabel(), detail.getInfo());
        }
        return rows;
    }

    @Test
    public void installedPackageGivesItsRowsAndMissingOneUnavailableRows() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example.notes";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.publicSourceDir = "/data/app/notes.apk";
        info.versionName = "2.5";
        info.requestedPermissions = new String[]{"android.permission.INTERNET"};
        shadowOf(context.getPackageManager()).installPackage(info);
        context.getPackageManager().setInstallerPackageName("org.example.notes", "com.android.vending");

        Map<String, String> installed = rows("org.example.notes");
        assertEquals("org.example.notes", installed.get("package name"));
        assertEquals("com.android.vending", installed.get("installer"));
        assertEquals("2.5", installed.get("version name"));
        // Each permission is expected on its own line, with a leading dash and a trailing newline,
        // so one permission gives exactly "-android.permission.INTERNET\n".
        assertEquals("-android.permission.INTERNET\n", installed.get("permissions"));

        Map<String, String> missing = rows("org.example.gone");
        assertEquals("org.example.gone", missing.get("package name"));
        // Each checked row is removed, so the loop below covers every remaining row without naming
        // it.
        missing.remove("package name");
        // A failed time lookup prints the epoch start.
        assertEquals(DateFormat.getDateTimeInstance().format(0L), missing.remove("first install"));
        assertEquals(DateFormat.getDateTimeInstance().format(0L), missing.remove("last updated"));
        for (Map.Entry<String, String> row : missing.entrySet()) {
            // The label is the failure message, so a failing run names the row that did not read
            // [unavailable].
            assertEquals(row.getKey(), "[unavailable]", row.getValue());
        }
    }
}
