// Stand-in for Firebase Remote Config's internal settings call (Firebase is not served): kind 1
// applies the given settings to the config.
package calls;

import java.util.concurrent.Callable;

import remoteconfig.ConfigSettings;
import remoteconfig.RemoteConfig;

public class ConfigCall implements Callable<Void> {
    public final RemoteConfig config;
    public final ConfigSettings settings;
    public final int kind;

    public ConfigCall(RemoteConfig config, ConfigSettings settings, int kind) {
        this.config = config;
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public Void call() {
        if (kind == 1) {
            config.settings = settings;
        }
        return null;
    }
}
