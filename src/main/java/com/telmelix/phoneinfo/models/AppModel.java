/*
 * Holds one app's name, icon, package, source path, version and dates, filled by the full
 * constructor or by setters. It is Serializable, but the icon is transient, so a deserialized copy
 * has a null icon until setAppIcon is called. The shared sortByAppName comparator orders models by
 * name without regard to case.
 */
package com.telmelix.phoneinfo.models;

import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.Comparator;

public class AppModel implements Serializable {


    private int id;

    private transient Drawable appIcon;
    private String appName = null;
    private String appPackageName;
    private String appSourceDir;
    private long appInstalledDate;
    private long appUpdateDate;
    private String newUpdate;
    private String appStatus;
    private int appUpdateStatus;
    private int appType;
    private String appVersion;
    public AppModel() {
    }

    /**
     * The first parameter becomes appName. Status, update status and type keep their defaults.
     */
    public AppModel(String appname, Drawable appIcon, String appPackageName, String appSourceDir, String appVersion, long appInstalledDate, long appUpdateDate) {
        this.appName = appname;
        this.appIcon = appIcon;
        this.appPackageName = appPackageName;
        this.appSourceDir = appSourceDir;
        this.appVersion = appVersion;
        this.appInstalledDate = appInstalledDate;
        this.appUpdateDate = appUpdateDate;
    }

    public final Drawable getAppIcon() {
        return this.appIcon;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final String getAppPackageName() {
        return this.appPackageName;
    }
    public final String getAppStatus() {
        return this.appStatus;
    }



    public final String getAppVersion() {
        return this.appVersion;
    }




    public final void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public final void setAppInstalledDate(long appInstalledDate) {
        this.appInstalledDate = appInstalledDate;
    }

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public final void setAppSourceDir(String appSourceDir) {
        this.appSourceDir = appSourceDir;
    }

    public final void setAppStatus(String appStatus) {
        this.appStatus = appStatus;
    }

    public final void setAppUpdateDate(long appUpdateDate) {
        this.appUpdateDate = appUpdateDate;
    }

    /**
     * Sets the update status flag, which starts at 0, to 1.
     */
    public final void markAsUpdated()
    {
        this.appUpdateStatus = 1;
    }

    public final void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
    public static class SortByAppName implements Comparator<Object> {
        @Override
        public final int compare(Object first, Object second) {
            // Both arguments are cast to AppModel, so any other type throws ClassCastException.
            // Names are upper-cased first, so "apple" and "Apple" compare equal and both sort
            // before "banana".
            return ((AppModel) first).getAppName().toUpperCase().compareTo(((AppModel) second).getAppName().toUpperCase());
        }
    }
    /**
     * One shared comparator instance, ready for sorting lists of AppModel by name.
     */
    public static Comparator<Object> sortByAppName = new SortByAppName();

}
