// Stand-in for the measurement service's task that keeps the parameters and screen class set for one event name.
package measurement;

import android.os.Bundle;

public final class SetEventParamsTask implements Runnable {
    private final EventService service;
    private final String eventName;
    private final Bundle entry = new Bundle();

    public SetEventParamsTask(EventService service, String eventName, String screenClass, Bundle eventParams) {
        this.service = service;
        this.eventName = eventName;
        entry.putString("screen_class", screenClass);
        entry.putBundle("params", eventParams == null ? null : new Bundle(eventParams));
    }

    @Override
    public void run() {
        synchronized (service) {
            service.eventParams.put(eventName, entry);
        }
    }
}
