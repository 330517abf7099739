/*
 * Makes the whole window ignore touches by adding FLAG_NOT_TOUCHABLE, then posts a main-thread
 * task that clears the flag after the given number of milliseconds. schedule() is the same call
 * under another name.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

/**
 * Holds a screen's touches for a moment, so that a tap that leaves for another app (the store)
 * is not taken twice.
 */
public final class DelayHelper {
    private DelayHelper() {
    }

    public static void delay(Activity activity, long millis) {
        // The window is captured by the task, so the flag is cleared on that window even if the
        // activity finishes in the meantime.
        final Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }, millis);
    }

    public static void schedule(Activity activity, long millis) {
        delay(activity, millis);
    }
}
