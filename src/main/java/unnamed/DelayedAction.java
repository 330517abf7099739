/*
 * The action is due only when its count is under the limit and at least the delay has passed since
 * the last run. Example: with 24 hours and a run at noon, it is due again from noon the next day.
 * An action that has never run is due at once.
 */
package unnamed;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

/**
 * A counted action that, after each run, waits the given number of hours before it is due again.
 */
public abstract class DelayedAction extends CountedAction {
    private final long delay;

    public DelayedAction(Activity activity, String key, int hours, int limit) {
        super(activity, key, limit);
        this.delay = TimeUnit.HOURS.toMillis(hours);
    }

    @Override
    boolean isDue() {
        return super.isDue() && System.currentTimeMillis() - getLastDoneTime() >= delay;
    }
}
