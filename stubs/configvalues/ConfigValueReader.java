// Stand-in for Firebase Remote Config's value reader (Firebase is not served): the active and
// default caches as plain maps.
package configvalues;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigValueReader {
    public final Map<String, String> activeCache = new ConcurrentHashMap<>();
    public final Map<String, String> defaultCache = new ConcurrentHashMap<>();

    public static String readString(Map<String, String> cache, String key) {
        return cache.get(key);
    }

    public static Map<String, String> readAll(Map<String, String> cache) {
        return new HashMap<>(cache);
    }

    public static void logMissing(String key, String type) {
        Log.w("RemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }

    public void notifyRead(String key, Map<String, String> values) {
        Log.d("RemoteConfig", "Read " + key + " of " + values.size() + " active values.");
    }
}
