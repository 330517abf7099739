/*
 * Stores a cooldown start time and its length in the private "wifi_pref" preferences, and answers
 * whether that cooldown is still running.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class CoolerCooldownStore {
    private SharedPreferences prefs;

    public CoolerCooldownStore(Context context) {
        prefs = context.getSharedPreferences("wifi_pref", Context.MODE_PRIVATE);
    }

    private long getLastCooldownTime() {
        return prefs.getLong("cooler_cooldown_last_time", 0L);
    }

    public void setCooldownDuration(long duration) {
        prefs.edit().putLong("cooler_time_out", duration).apply();
    }

    public void setLastCooldownTime(long time) {
        prefs.edit().putLong("cooler_cooldown_last_time", time).apply();
    }

    /**
     * True while no more than the stored duration (default 1,800,000 ms, 30 minutes) has passed
     * since the last time. With no time stored the last time is 0, so the delta is the whole epoch
     * and the result is false.
     */
    public boolean isInCooldown() {
        long delta = System.currentTimeMillis() - getLastCooldownTime();
        long timeout = prefs.getLong("cooler_time_out", 1800000L);
        return delta <= timeout;
    }

}
