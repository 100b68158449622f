// Stand-in for Firebase Remote Config's component (Firebase is not served): holds the default
// RemoteConfig instance.
package remoteconfig;

public class ConfigComponent {
    private final RemoteConfig defaultConfig = new RemoteConfig();

    public RemoteConfig getDefault() {
        return defaultConfig;
    }
}
