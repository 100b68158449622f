// Stand-in for Firebase Remote Config (Firebase is not served): the fetch reads the "remote"
// values from a properties file (system property remoteconfig.values, by default
// stubs/remoteconfig/remote_values.properties), and activate makes the fetched values active.
package remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import configvalues.ConfigValueReader;

public class RemoteConfig {
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final ConfigValueReader valueReader = new ConfigValueReader();
    public ConfigSettings settings;
    private Map<String, String> fetched;

    public Task<Boolean> fetchTask() {
        // The fetch does not consult settings.fetchIntervalSeconds, so every call rereads the
        // file, while Firebase Remote Config throttles fetches to its minimum fetch interval.
        return Tasks.call(executor, () -> {
            Properties values = new Properties();
            try (Reader reader = new FileReader(System.getProperty("remoteconfig.values", "stubs/remoteconfig/remote_values.properties"))) {
                values.load(reader);
            }
            Map<String, String> map = new HashMap<>();
            for (String key : values.stringPropertyNames()) {
                map.put(key, values.getProperty(key));
            }
            synchronized (this) {
                fetched = map;
            }
            return true;
        });
    }

    public synchronized boolean activate() {
        if (fetched == null) {
            return false;
        }
        valueReader.activeCache.clear();
        valueReader.activeCache.putAll(fetched);
        fetched = null;
        return true;
    }
}
