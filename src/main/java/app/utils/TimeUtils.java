/*
 * Reads the current day of the month from a fresh Calendar, using the default time zone.
 */
package app.utils;

import java.util.Calendar;

public final class TimeUtils {
    private TimeUtils() {
    }

    /**
     * Today's day of the month (1 to 31), in the device's time zone.
     */
    public static int getDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
