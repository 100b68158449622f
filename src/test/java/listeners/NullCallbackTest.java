/*
 * Checks that NullCallback's shared instance throws NullPointerException for any event, including
 * a null one.
 */
package listeners;

import static org.junit.Assert.assertThrows;

import events.Event;
import org.junit.Test;

public class NullCallbackTest {
    @Test
    public void throwsForEveryEvent() {
        assertThrows(NullPointerException.class, () -> NullCallback.INSTANCE.onEvent(new Event()));
        assertThrows(NullPointerException.class, () -> NullCallback.INSTANCE.onEvent(null));
    }
}
