// Stand-in for the measurement service's task that sets a conditional user property (origin, name, value).
package measurement;

import android.os.Bundle;

import java.util.Objects;

public final class SetConditionalPropertyTask implements Runnable {
    private final EventService service;
    private final Bundle property;

    public SetConditionalPropertyTask(EventService service, Bundle property) {
        this.service = service;
        this.property = property == null ? new Bundle() : new Bundle(property);
    }

    @Override
    public void run() {
        synchronized (service) {
            String name = property.getString("name");
            // Setting a property again replaces the one of the same origin and name.
            service.conditionalProperties.removeIf(p -> Objects.equals(name, p.getString("name"))
                    && Objects.equals(property.getString("origin"), p.getString("origin")));
            service.conditionalProperties.add(property);
        }
    }
}
