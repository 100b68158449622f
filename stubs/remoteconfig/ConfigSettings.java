// Stand-in for Firebase Remote Config's settings (Firebase is not served).
package remoteconfig;

public class ConfigSettings {
    public final long fetchIntervalSeconds;

    public ConfigSettings(Builder builder) {
        this.fetchIntervalSeconds = builder.fetchIntervalSeconds;
    }

    public static class Builder {
        public long fetchIntervalSeconds = 43200L;
    }
}
