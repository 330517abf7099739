/*
 * Routes core log lines to Logcat at debug level under one tag.
 */
package unnamed;

import android.util.Log;

/** The VPN core's log. */
public class Logger {
    public static void log(String message) {
        Log.d("VpnCore", message);
    }
}
