/*
 * Holds one app entry's flags, icon, label and package name.
 */
package com.telmelix.phoneinfo.models;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfoModel {
    private Drawable appLogo;
    private String appLable;
    private int flags;
    private String packageName;

    public DeviceInfoModel(int flags, Drawable appLogo, String appLable, String packageName) {
        // The three object arguments are checked at once, and a null among them throws an
        // exception naming that parameter. The int flags needs no check.
        Intrinsics.checkNotNullParameter(appLogo, "appLogo");
        Intrinsics.checkNotNullParameter(appLable, "appLable");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        this.flags = flags;
        this.appLogo = appLogo;
        this.appLable = appLable;
        this.packageName = packageName;
    }
}
