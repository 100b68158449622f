/*
 * Shared callback that accepts no event: a null event fails requireNonNull, and any other event
 * makes onEvent throw NullPointerException.
 */
package listeners;

import java.util.Objects;

import events.Event;
import events.EventCallback;

public final class NullCallback implements EventCallback {
    public static final NullCallback INSTANCE = new NullCallback();

    @Override
    public final void onEvent(Event event) {
        Objects.requireNonNull(event);
        throw null;
    }
}
