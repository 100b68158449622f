/*
 * Robolectric tests for AdLoader.load. They cover where the load runs with the background switch
 * and the preference flag on or off, how an exception thrown from the callback travels, and the
 * errors for a null context and for a call made off the main thread. Callback records the thread
 * and the ad and can throw on demand.
 */
package app.ads;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import adapi.AdRequest;
import adsdk.AdExecutors;
import adsdk.AdFlags;
import adsdk.AdLoadCallback;
import adsdk.AdSwitches;
import adsdk.CrashReporter;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Notes where the ad arrived; throws toThrow from the callback when set. */
    static final class Callback extends AdLoadCallback {
        /**
         * The latch lets a test wait up to 5 s for a background load. ad and thread are volatile
         * because the executor thread writes them and the test thread reads them.
         */
        final CountDownLatch loaded = new CountDownLatch(1);
        volatile AdLoader ad;
        volatile Thread thread;
        RuntimeException toThrow;

        @Override
        public void onAdLoaded(AdLoader ad) {
            this.ad = ad;
            thread = Thread.currentThread();
            loaded.countDown();
            // The throw comes after the thread and ad are recorded and the latch is released, so
            // waiters are still woken when the callback fails.
            if (toThrow != null) throw toThrow;
        }
    }

    @After
    public void switchBackOn() {
        // AdSwitches holds its switch in a static field, which Robolectric does not reset between
        // tests. Turning it back on keeps later tests in the same JVM on the default.
        AdSwitches.backgroundLoading.set(true);
    }

    @Test
    public void loadWithBothSwitchesOnRunsOnTheBackgroundExecutor() throws Exception {
        Callback callback = new Callback();
        AdLoader.load(context, "unit-bg", new AdRequest(), callback);
        assertTrue(callback.loaded.await(5, SECONDS));
        // A different thread from the test's own shows the load ran on the background executor.
        assertNotSame(Thread.currentThread(), callback.thread);
        assertEquals("unit-bg", callback.ad.getFactory().adUnitId);
    }

    @Test
    public void loadWithEitherSwitchOffRunsOnTheMainThreadUnguarded() {
        AdSwitches.backgroundLoading.set(false);
        Callback switchOff = new Callback();
        AdLoader.load(context, "unit-a", new AdRequest(), switchOff);
        assertSame(Thread.currentThread(), switchOff.thread);

        AdSwitches.backgroundLoading.set(true);
        // The second switch is a boolean in the "ad_flags" preferences. commit writes it
        // synchronously, so load sees it on the very next line.
        context.getSharedPreferences("ad_flags", Context.MODE_PRIVATE).edit()
                .putBoolean(AdFlags.backgroundLoadFlag, false).commit();
        Callback flagOff = new Callback();
        AdLoader.load(context, "unit-b", new AdRequest(), flagOff);
        assertSame(Thread.currentThread(), flagOff.thread);

        // The main-thread load is outside AdLoadTask's handling: the exception reaches the caller.
        Callback failing = new Callback();
        failing.toThrow = new IllegalStateException("main");
        // On the main-thread path the callback's exception is not caught, so load itself throws
        // it.
        assertThrows(IllegalStateException.class,
                () -> AdLoader.load(context, "unit-c", new AdRequest(), failing));
    }

    @Test
    public void illegalStateInBackgroundLoadIsReportedToCrashReporter() throws Exception {
        Callback callback = new Callback();
        callback.toThrow = new IllegalStateException("boom");
        AdLoader.load(context, "unit-x", new AdRequest(), callback);
        // An empty task submitted after the load and awaited for up to 5 s lets the executor run
        // the load before the report is checked.
        AdExecutors.background.submit(() -> { }).get(5, SECONDS);
        assertTrue(CrashReporter.getInstance(context).reports
                .contains("RewardedInterstitialAd.load: java.lang.IllegalStateException: boom"));
    }

    @Test
    public void badCallsFailWithTheWrittenMessages() throws Exception {
        NullPointerException noContext = assertThrows(NullPointerException.class,
                () -> AdLoader.load(null, "unit", new AdRequest(), new Callback()));
        assertEquals("Context cannot be null.", noContext.getMessage());

        AtomicReference<Throwable> error = new AtomicReference<>();
        // The call runs on a new thread to reach the main-thread check. The error is caught into a
        // reference because a throw on the worker would not fail the test; join waits at most 5 s.
        Thread worker = new Thread(() -> {
            try {
                AdLoader.load(context, "unit", new AdRequest(), new Callback());
            } catch (Throwable e) {
                error.set(e);
            }
        });
        worker.start();
        worker.join(5000);
        assertTrue(error.get() instanceof IllegalStateException);
        assertEquals("#008 Must be called on the main UI thread.", error.get().getMessage());
    }
}
