// Stand-in for the measurement service's result holder: a queued task puts its answer here and
// the caller waits for it up to a timeout (null when none came in time).
package measurement;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ResultHolder {
    private final CountDownLatch answered = new CountDownLatch(1);
    private volatile String result;

    public void set(String value) {
        result = value;
        answered.countDown();
    }

    public String awaitResult(long timeoutMs) {
        try {
            return answered.await(timeoutMs, TimeUnit.MILLISECONDS) ? result : null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
