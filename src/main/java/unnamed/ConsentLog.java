/*
 * Debug and error entries share one tag. error() logs the exception's message, or the text "null"
 * when it has none, together with the stack trace.
 */
package unnamed;

import android.util.Log;

/**
 * The consent library's log.
 */
public final class ConsentLog {
    private static final String TAG = "Consent";

    private ConsentLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(Exception e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
