// Stand-in for firebase's events Event: something that happened, handed to an EventCallback.
package events;

public class Event {
}
