// Stand-in for the measurement service's task that sets the minimum session duration.
package measurement;

public final class SetMinSessionTask implements Runnable {
    private final EventService service;
    private final String duration;

    public SetMinSessionTask(EventService service, String duration) {
        this.service = service;
        this.duration = duration;
    }

    @Override
    public void run() {
        service.minSessionDuration = duration;
    }
}
