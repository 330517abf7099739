/*
 * Two values are stored per key: the run count under the key, and the time of the last run under
 * the key plus "_time". markDone() raises the count and stamps the time in one asynchronous
 * apply(), while isDue() compares only the count with the limit. Example: with a limit of 3,
 * onAction() runs until three markDone() calls have been made, and onSkip() runs after that.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * An action that may run up to a limit of times: each markDone() counts one run under its key in
 * the "counted_actions" preferences. ActionRunner calls onAction() while runs remain and onSkip()
 * once the limit is reached.
 */
public abstract class CountedAction {
    private final SharedPreferences prefs;
    private final String key;
    private final int limit;

    public CountedAction(Activity activity, String key, int limit) {
        this.prefs = activity.getSharedPreferences("counted_actions", Context.MODE_PRIVATE);
        this.key = key;
        this.limit = limit;
    }

    public abstract void onAction();

    public abstract void onSkip();

    public void markDone() {
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).putLong(key + "_time", System.currentTimeMillis()).apply();
    }

    boolean isDue() {
        return prefs.getInt(key, 0) < limit;
    }

    /**
     * Returns 0 for an action that has never run, so any delay counted from it has already passed.
     */
    long getLastDoneTime() {
        return prefs.getLong(key + "_time", 0L);
    }
}
