/*
 * Pairs scheduling with receiving: schedule registers a daily wake-up alarm that broadcasts to
 * this receiver, and onReceive passes the alarm's intent on unchanged.
 */
package app.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import app.service.BoostAlarmService;

/**
 * The daily background Wi-Fi boost: schedule sets a repeating alarm at a time of day, and each
 * alarm hands the boost to BoostAlarmService.
 */
public class BoostAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BoostAlarmService.enqueue(context, intent);
    }

    /**
     * Every day at hour:minute, the first time at its next coming (tomorrow for a time already
     * past). The request code tells alarms apart; scheduling again under it replaces the alarm.
     */
    public static void schedule(Context context, int requestCode, int hour, int minute) {
        Calendar first = Calendar.getInstance();
        first.set(Calendar.HOUR_OF_DAY, hour);
        first.set(Calendar.MINUTE, minute);
        // Clearing seconds and milliseconds puts the alarm exactly on the minute and makes the
        // comparison below exact.
        first.set(Calendar.SECOND, 0);
        first.set(Calendar.MILLISECOND, 0);
        // Equal to now counts as past. Scheduling 08:00 at 08:00:00.000 starts tomorrow, while
        // scheduling it at 07:59 starts in a minute.
        if (first.getTimeInMillis() <= System.currentTimeMillis()) {
            first.add(Calendar.DAY_OF_YEAR, 1);
        }
        // With the same request code, FLAG_UPDATE_CURRENT matches the existing PendingIntent, so
        // scheduling again replaces that alarm rather than adding one. Different codes give
        // separate alarms.
        PendingIntent alarm = PendingIntent.getBroadcast(context, requestCode,
                new Intent(context, BoostAlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Inexact repeating lets the system shift each firing to batch it, so a boost runs near
        // the set time rather than at it. RTC_WAKEUP wakes the device.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, first.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, alarm);
    }
}
