// Stand-in for the measurement service's task that logs one event; a screen_view event also sets the current screen.
package measurement;

import android.os.Bundle;

public final class LogEventTask implements Runnable {
    private final EventService service;
    private final Bundle event = new Bundle();

    public LogEventTask(EventService service, String origin, String name, Bundle params) {
        this.service = service;
        event.putString("origin", origin);
        event.putString("name", name);
        event.putBundle("params", params == null ? new Bundle() : new Bundle(params));
    }

    @Override
    public void run() {
        Bundle params = event.getBundle("params");
        if ("screen_view".equals(event.getString("name"))) {
            service.screenName = params.getString("screen_name");
            service.screenClass = params.getString("screen_class");
        }
        synchronized (service) {
            service.events.add(event);
        }
    }
}
