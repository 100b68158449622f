/*
 * Robolectric tests for AnalyticsBridge over an EventService. Calls made through the bridge are
 * queued on the service and run in order. Fetches are queued behind them and wait for their
 * answer, and getGmpAppId waits only briefly before giving up.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import measurement.EventService;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsBridgeTest {
    private final EventService service = new EventService("1:123:android:abc");
    /**
     * The bridge writes into this service, so a test checks results on the service's fields as
     * well as through the bridge.
     */
    private final AnalyticsBridge bridge = new AnalyticsBridge(service);

    @Test
    public void queuedCallsReachTheServiceInOrderAndFetchesWaitForThem() {
        bridge.setUserIdentifier("user-7");
        Bundle property = new Bundle();
        property.putString("origin", "app");
        property.putString("name", "plan");
        property.putString("value", "gold");
        bridge.setConditionalUserProperty(property);
        Bundle screen = new Bundle();
        screen.putString("screen_name", "Home");
        screen.putString("screen_class", "HomeActivity");
        bridge.logEvent("app", "screen_view", screen);

        // The fetch is queued after the calls above, so it answers once they have run.
        assertEquals(service.appInstanceId, bridge.getAppInstanceId());
        assertEquals("user-7", service.userId);
        assertEquals("Home", bridge.getCurrentScreenName());
        assertEquals("HomeActivity", bridge.getCurrentScreenClass());
        List<?> properties = bridge.getUserProperties("app", "plan");
        assertEquals("gold", ((Bundle) properties.get(0)).getString("value"));
        // Conditional properties come back as a map from name to value, so "plan" maps to "gold".
        assertEquals("gold", bridge.getConditionalUserProperties("app", "plan", false).get("plan"));
        // Setting the screen through logEvent leaves exactly one event on the service.
        assertEquals(1, service.events.size());
    }

    @Test
    public void gmpAppIdGivesUpAfterItsShortWaitWhileTheQueueIsBusy() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        // The task blocks the queue until release is counted down, so anything queued after it has
        // to wait.
        service.enqueue(() -> {
            try {
                release.await();
            } catch (InterruptedException ignored) {
            }
        });
        // The short wait runs out while the queue is blocked, so the answer is null.
        assertNull(bridge.getGmpAppId());
        release.countDown();
        // Once the queue is released, the longer-waiting fetch gets its answer.
        assertEquals(service.appInstanceId, bridge.getAppInstanceId());
    }
}
