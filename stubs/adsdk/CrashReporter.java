// Stand-in for the ad SDK's crash reporter: logs each reported exception and keeps
// "where: exception" in memory.
package adsdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CrashReporter {
    private static CrashReporter instance;

    public final List<String> reports = Collections.synchronizedList(new ArrayList<>());

    public static synchronized CrashReporter getInstance(Context context) {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    public void report(Throwable e, String where) {
        Log.w("CrashReporter", where, e);
        reports.add(where + ": " + e);
    }
}
