// Stand-in for the ad SDK's flags: initialize loads them from the app's "ad_flags" preferences
// into AdClient's flag reader (background loading is on unless set off there).
package adsdk;

import android.content.Context;
import android.content.SharedPreferences;

import adclient.AdClient;

public final class AdFlags {
    public static final String backgroundLoadFlag = "rewarded_interstitial_background_load";

    public static void initialize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ad_flags", Context.MODE_PRIVATE);
        AdClient.instance.flagReader.values.put(backgroundLoadFlag, prefs.getBoolean(backgroundLoadFlag, true));
    }
}
