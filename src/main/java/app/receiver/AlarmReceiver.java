/*
 * Posts a notification that opens MainActivity each time a repeating alarm fires. scheduleAlarm
 * registers a broadcast back to this receiver, first after six hours and then about every eight.
 * cancelAlarm removes it by rebuilding an equal PendingIntent. onReceive stores the context in a
 * field before calling showNotification, which reads it from there.
 */
package app.receiver;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.activity.MainActivity;

import com.fastvpn.proxychanger.surfvpn.R;

public class AlarmReceiver extends BroadcastReceiver {

    Context appContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.appContext = context;
        this.showNotification();
    }

    public void showNotification() {
        Intent intent = new Intent(this.appContext, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across alarms and
        // replaces its extras each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(this.appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews contentView = new RemoteViews(this.appContext.getPackageName(), R.layout.notification_open_app);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.appContext)
                .setContent(contentView)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        final NotificationManager notificationManager = (NotificationManager) this.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling id 0 first removes any earlier copy before the same id is posted again.
        notificationManager.cancel(0);
        notificationManager.notify(0, notificationBuilder.build());
    }

    public static void scheduleAlarm(Context context) {
        if (context == null) {
            throw new NullPointerException("Context is null...!");
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        // First trigger is 6*60*60*1000 = 21,600,000 ms, six hours from now on the elapsed-time
        // clock. The interval is 8*60*60*1000 = 28,800,000 ms, eight hours. Because the alarm is
        // inexact, the system may shift both times, and the wakeup type lets it fire while the
        // device sleeps.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + (6 * 60 * 60 * 1000),
                (8 * 60 * 60 * 1000),
                pendingIntent);
    }

    public static void cancelAlarm(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Must match the intent and request code 0 used in scheduleAlarm, or the cancel finds
        // nothing to remove.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }
}
