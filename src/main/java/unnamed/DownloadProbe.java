/*
 * Runs on its own thread once started, downloading test payloads of doubling size one after
 * another and updating the volatile current speed after every buffer read. Other threads poll
 * getCurrentSpeed while it runs and read getFinalSpeed once isFinished turns true.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Measures the download speed from a speed-test server: fetches its test data (basePath +
 * "download?bytes=n") in growing sizes until about two seconds have passed. Speeds are in
 * Mbit/s; a failed download ends with a final speed of 0.
 */
public class DownloadProbe extends Thread {
    /**
     * 256 KiB doubling up to 8 MiB; while time stays under budget, all six are fetched.
     */
    private static final int[] SIZES = {262144, 524288, 1048576, 2097152, 4194304, 8388608};
    private static final long BUDGET_NANOS = 2_000_000_000L;
    private final String basePath;
    private volatile double currentSpeed;
    private volatile double finalSpeed;
    private volatile boolean finished;

    public DownloadProbe(String basePath) {
        this.basePath = basePath;
    }

    @Override
    public void run() {
        long start = System.nanoTime();
        long bytes = 0;
        byte[] buffer = new byte[16384];
        try {
            for (int size : SIZES) {
                try (InputStream in = new URL(basePath + "download?bytes=" + size).openStream()) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        bytes += n;
                        currentSpeed = mbps(bytes, System.nanoTime() - start);
                    }
                }
                // The budget is checked only between downloads, so a payload already started runs
                // to its end and the total can pass two seconds.
                if (System.nanoTime() - start > BUDGET_NANOS) break;
            }
            finalSpeed = mbps(bytes, System.nanoTime() - start);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Set after success and after an IOException alike, so a poller waiting on it stops in
        // both cases.
        finished = true;
    }

    private static double mbps(long bytes, long nanos) {
        // Bits times 1000 over nanoseconds is bits per microsecond, which equals Mbit/s: 2,500,000
        // bytes in 2e9 ns gives 20,000,000 × 1000 / 2e9 = 10.
        return nanos <= 0 ? 0 : bytes * 8 * 1000.0 / nanos;
    }

    public double getCurrentSpeed() {
        return currentSpeed;
    }

    public double getFinalSpeed() {
        return finalSpeed;
    }

    public boolean isFinished() {
        return finished;
    }
}
