/*
 * An Application subclass that publishes itself in a static field during onCreate and caches its
 * PackageManager. The static flags are plain fields that other classes read and write with no
 * synchronisation.
 */
package com.telmelix.phoneinfo;

import android.app.Application;
import android.content.pm.PackageManager;

/**
 * The application: holds the app-wide flags that the screens and the ad code share.
 */
public class AppController extends Application {
    public static AppController instance;
    public static boolean isAdShowing;
    public static boolean resumeFlag;
    public static boolean consentScreenShown;
    public static boolean rated;

    public PackageManager packageManager;

    public static AppController getInstance() {
        return instance;
    }

    /**
     * Sets what the screens read from the application; safe to call again.
     */
    public static void initialize() {
        // Needs instance to be set first; if this is called before onCreate has run, instance is
        // null and the call throws.
        instance.packageManager = instance.getPackageManager();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initialize();
    }
}
