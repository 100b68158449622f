// Stand-in for the ad SDK's client singleton and its flag reader: flag values kept in memory by name.
package adclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdClient {
    public static final AdClient instance = new AdClient();

    public final FlagReader flagReader = new FlagReader();

    public static final class FlagReader {
        public final Map<String, Object> values = new ConcurrentHashMap<>();

        public Object read(String flag) {
            return values.get(flag);
        }
    }
}
