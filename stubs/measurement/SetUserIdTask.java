// Stand-in for the measurement service's task that sets the user id.
package measurement;

public final class SetUserIdTask implements Runnable {
    private final EventService service;
    private final String userId;

    public SetUserIdTask(EventService service, String userId) {
        this.service = service;
        this.userId = userId;
    }

    @Override
    public void run() {
        service.userId = userId;
    }
}
