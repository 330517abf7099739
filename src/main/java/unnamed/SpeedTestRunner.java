/*
 * Lifecycle contract for a speed test run: start with a context, stop, and restart.
 */
package unnamed;

import android.content.Context;

public interface SpeedTestRunner {
    void start(Context context);

    void stop();
    
    void restart();
}
