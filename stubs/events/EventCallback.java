// Stand-in for firebase's events EventHandler: is told of each Event.
package events;

public interface EventCallback {
    void onEvent(Event event);
}
