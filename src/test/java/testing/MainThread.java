/*
 * runUntil polls the condition every 20 ms of real time. It advances the main looper by exactly
 * the real time elapsed since the previous step and fails after 60 seconds.
 */
package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until a condition holds, for work that answers from another thread. The
 * looper's clock keeps pace with the real one, so that the app's timeouts on the main thread
 * leave background work (sockets, the native library) the time they would have on a device.
 */
public final class MainThread {
    private MainThread() {
    }

    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long start = System.nanoTime();
        long last = start;
        while (!condition.getAsBoolean()) {
            // The deadline counts from the first poll, so a condition that never holds fails with
            // "timed out" instead of hanging the run.
            assertTrue("timed out", System.nanoTime() - start < Duration.ofSeconds(60).toNanos());
            Thread.sleep(20);
            long now = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last));
            last = now;
        }
    }
}
