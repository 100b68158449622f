// Stand-in for the analytics (measurement) service: keeps what it is told in memory and runs the
// queued tasks in order on its own single worker thread.
package measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EventService {
    /** Most user properties one origin may set. */
    public static final int MAX_USER_PROPERTIES = 25;

    public final String gmpAppId;
    public final String appInstanceId = UUID.randomUUID().toString();
    public volatile String userId;
    public volatile String minSessionDuration;
    public volatile String screenName;
    public volatile String screenClass;
    // Guarded by this.
    public final List<Bundle> events = new ArrayList<>();
    public final List<Bundle> conditionalProperties = new ArrayList<>();
    public final Map<String, Bundle> eventParams = new HashMap<>();

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "measurement-worker");
        t.setDaemon(true);
        return t;
    });

    public EventService(String gmpAppId) {
        this.gmpAppId = gmpAppId;
    }

    public void enqueue(Runnable task) {
        worker.execute(task);
    }

    public long getTimestamp() {
        return System.currentTimeMillis();
    }

    /** The conditional user properties of that origin whose name starts with name (null: any). */
    public synchronized List<Bundle> getUserProperties(String origin, String name) {
        List<Bundle> found = new ArrayList<>();
        for (Bundle p : conditionalProperties) {
            if (matches(p, origin, name)) {
                found.add(new Bundle(p));
            }
        }
        return found;
    }

    /** Name -> value of the matching properties; names starting with "_" are internal. */
    public synchronized Map<String, Object> getConditionalUserProperties(
            String origin, String name, boolean includeInternalParams) {
        Map<String, Object> found = new HashMap<>();
        for (Bundle p : conditionalProperties) {
            String key = p.getString("name");
            if (matches(p, origin, name) && key != null && (includeInternalParams || !key.startsWith("_"))) {
                found.put(key, p.get("value"));
            }
        }
        return found;
    }

    public int getMaxUserProperties(String origin) {
        return MAX_USER_PROPERTIES;
    }

    private static boolean matches(Bundle p, String origin, String name) {
        String key = p.getString("name");
        return (origin == null || origin.equals(p.getString("origin")))
                && (name == null || (key != null && key.startsWith(name)));
    }
}
