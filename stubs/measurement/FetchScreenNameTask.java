// Stand-in for the measurement service's task that answers the current screen name.
package measurement;

public final class FetchScreenNameTask implements Runnable {
    private final EventService service;
    private final ResultHolder holder;

    public FetchScreenNameTask(EventService service, ResultHolder holder) {
        this.service = service;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.set(service.screenName);
    }
}
