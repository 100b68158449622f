/*
 * Builds a fixed list of label/value Detail rows for one installed package by querying the
 * PackageManager taken from the context at construction. getDetails calls the index-based helpers
 * in turn. Each helper looks the package up again and picks one of two fields by index. getDetails
 * then adds the APK size, SDK levels, installer and requested permissions itself. Every lookup
 * catches its own failure and falls back to a placeholder or zero, so a list is still returned
 * when the package is not found.
 */
package com.telmelix.phoneinfo.models;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppDetails {

    private final PackageManager packageManager;

    private final String packageName;

    /**
     * Rows are appended in a fixed order, giving 10 entries before API 24 and 12 from API 24 on.
     */
    public final List<Detail> getDetails() {
        List<Detail> appDetails = new ArrayList<>();
        appDetails.add(getVersionDetail(0));
        appDetails.add(getVersionDetail(1));
        appDetails.add(getInstallTimeDetail(0));
        appDetails.add(getInstallTimeDetail(1));
        appDetails.add(new Detail("package name", packageName));
        appDetails.add(getPathDetail(0));
        appDetails.add(getPathDetail(1));
        String appSourcePath;
        try {
            appSourcePath = packageManager.getApplicationInfo(packageName, 0).publicSourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            appSourcePath = "";
        }
        // The APK file length is divided by 1048576 bytes per MB, so a 5242880-byte file gives
        // "5.00 MB". An empty path from the failed lookup shows "[unavailable]", and the default
        // locale picks the decimal separator.
        String apkSize = appSourcePath.isEmpty() ? "[unavailable]" : String.format(Locale.getDefault(), "%.2f MB", (double) new File(appSourcePath).length() / (double) 1048576);
        appDetails.add(new Detail("apk size", apkSize));
        // ApplicationInfo.minSdkVersion exists only from API 24, so both SDK rows are skipped on
        // older devices.
        if (Build.VERSION.SDK_INT >= 24) {
            appDetails.add(getSdkDetail(0));
            appDetails.add(getSdkDetail(1));
        }
        // A null or empty installer name gives the placeholder, and so does any exception, not
        // only a missing package.
        try {
            String installerPackageName = packageManager.getInstallerPackageName(packageName);
            if (installerPackageName == null || installerPackageName.length() < 1) {
                installerPackageName = "[unavailable]";
            }
            appDetails.add(new Detail("installer", installerPackageName));
        } catch (Exception e) {
            e.printStackTrace();
            appDetails.add(new Detail("installer", "[unavailable]"));
        }
        // Each non-empty permission becomes a line such as "-android.permission.INTERNET\n", and a
        // null array gives "no permissions". A failed lookup, or an array of only empty strings,
        // leaves the builder empty, which becomes "[unavailable]".
        StringBuilder permissionsText = new StringBuilder();
        try {
            String[] permissions = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (permissions != null) {
                for (String permission : permissions) {
                    if (!permission.isEmpty()) {
                        permissionsText.append("-");
                        permissionsText.append(permission);
                        permissionsText.append("\n");
                    }
                }
            } else {
                permissionsText.append("no permissions");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (permissionsText.length() == 0) {
            permissionsText.append("[unavailable]");
        }
        appDetails.add(new Detail("permissions", permissionsText.toString()));
        return appDetails;
    }

    public AppDetails(Context context, String packageName) {
        packageManager = context.getPackageManager();
        this.packageName = packageName;
    }

    /**
     * Index 0 selects the public APK path, and any other index selects the data directory.
     */
    public final Detail getPathDetail(int index) {
        String path;
        try {
            ApplicationInfo applicationInfo = this.packageManager.getApplicationInfo(this.packageName, 0);
            path = index == 0 ? applicationInfo.publicSourceDir : applicationInfo.dataDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            path = "[unavailable]";
        }
        String label = index == 0 ? "apk path" : "data path";
        return new Detail(label, path);
    }

    /**
     * Index 0 selects the first install time and any other index the last update time. If the
     * lookup fails, the time stays 0 and is still formatted.
     */
    public final Detail getInstallTimeDetail(int index) {
        long time = 0;
        try {
            time = index == 0 ? this.packageManager.getPackageInfo(this.packageName, 0).firstInstallTime : this.packageManager.getPackageInfo(this.packageName, 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new Detail(index == 0 ? "first install" : "last updated", DateFormat.getDateTimeInstance().format(Long.valueOf(time)));
    }

    /**
     * Index 0 reads the minimum SDK and any other index the target SDK. A value of 0, including
     * after a failed lookup, shows as "[unavailable]".
     */
    public final Detail getSdkDetail(int index) {
        int sdkVersion = 0;
        try {
            ApplicationInfo applicationInfo = this.packageManager.getApplicationInfo(this.packageName, 0);
            sdkVersion = index == 0 ? applicationInfo.minSdkVersion : applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String sdkText = sdkVersion == 0 ? "[unavailable]" : String.valueOf(sdkVersion);
        return new Detail(index == 0 ? "min sdk" : "target sdk", sdkText);
    }

    /**
     * Index 0 returns the version name, and any other index returns the integer version code as
     * text.
     */
    public final Detail getVersionDetail(int index) {
        String version;
        try {
            version = index == 0 ? this.packageManager.getPackageInfo(this.packageName, 0).versionName : String.valueOf(this.packageManager.getPackageInfo(this.packageName, 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "[unavailable]";
        }
        return new Detail(index == 0 ? "version name" : "version code", version);
    }
}
