// Stand-in for the analytics SDK's AnalyticsApi interface: the calls AnalyticsBridge forwards.
package analyticsapi;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsApi {
    void setUserIdentifier(String userIdentifier);

    long getCurrentTimestamp();

    void logEvent(String origin, String name, Bundle params);

    List getUserProperties(String origin, String name);

    Map getConditionalUserProperties(String origin, String name, boolean includeInternalParams);

    String getAppInstanceId();

    String getGmpAppId();

    void setConditionalUserProperty(Bundle conditionalUserProperty);

    int getMaxUserProperties(String origin);

    String getCurrentScreenName();

    String getCurrentScreenClass();

    void setEventParams(String eventName, String screenClass, Bundle eventParams);

    void setMinimumSessionDuration(String minimumSessionDuration);
}
