/*
 * Gives static helpers for a percentage, the active connection's type label and an interface's
 * hardware address. The type label uses the context passed to it; the static field only keeps
 * whatever context the last construction set.
 */
package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.softwareupdate.appupdates.updatephone.R;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The app's network and number helper. The constructor keeps the screens' context.
 */
public class NetworkUtils {
    /**
     * Shared by all callers, and each new NetworkUtils replaces it.
     */
    public static Context context;

    public NetworkUtils(Context context) {
        NetworkUtils.context = context;
    }

    /** The used part of total, in percent. */
    public static int toPercent(long used, long total) {
        // The multiply is done in double, so a large used value cannot overflow a long, and the
        // cast truncates. Example: 2 of 3 gives 66. A zero total gives NaN, which casts to 0, or
        // Infinity, which casts to Integer.MAX_VALUE.
        return (int) (used * 100.0 / total);
    }

    /** The text of R.string.wifi or R.string.network for the active connection, else R.string.unavailable. */
    public static String getNetworkType(Context context) {
        // With no active network the info is null. That case, like any type other than Wi-Fi or
        // mobile, falls through to the unavailable text.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return context.getString(R.string.wifi);
        }
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return context.getString(R.string.network);
        }
        return context.getString(R.string.unavailable);
    }

    /** The hardware address of the named interface as "AA:BB:..", or "" when there is none. */
    public static String getMacAddress(String interfaceName) {
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Names are matched case-insensitively, and the first match decides the result.
                if (!intf.getName().equalsIgnoreCase(interfaceName)) continue;
                byte[] mac = intf.getHardwareAddress();
                // An interface without a hardware address gives the same empty result as a name
                // that matches nothing.
                if (mac == null) return "";
                StringBuilder buf = new StringBuilder();
                for (byte b : mac) {
                    if (buf.length() > 0) buf.append(':');
                    // %02X prints a negative byte as its unsigned value, so each byte is two
                    // uppercase digits. Example: bytes 0x0A and -1 give "0A:FF".
                    buf.append(String.format("%02X", b));
                }
                return buf.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
