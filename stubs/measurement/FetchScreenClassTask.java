// Stand-in for the measurement service's task that answers the current screen class.
package measurement;

public final class FetchScreenClassTask implements Runnable {
    private final EventService service;
    private final ResultHolder holder;

    public FetchScreenClassTask(EventService service, ResultHolder holder) {
        this.service = service;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.set(service.screenClass);
    }
}
