// Stand-in for the measurement service's task that answers the app instance id.
package measurement;

public final class FetchAppInstanceIdTask implements Runnable {
    private final EventService service;
    private final ResultHolder holder;

    public FetchAppInstanceIdTask(EventService service, ResultHolder holder) {
        this.service = service;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.set(service.appInstanceId);
    }
}
