// Stand-in for the measurement service's task that answers the GMP app id.
package measurement;

public final class FetchGmpAppIdTask implements Runnable {
    private final EventService service;
    private final ResultHolder holder;

    public FetchGmpAppIdTask(EventService service, ResultHolder holder) {
        this.service = service;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.set(service.gmpAppId);
    }
}
