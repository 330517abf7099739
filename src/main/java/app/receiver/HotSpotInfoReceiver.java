/*
 * Posts one randomly chosen promotional notification each time Wi-Fi or mobile data becomes
 * connected, but only after the user has agreed to the policy. onReceive filters the broadcast,
 * and onConnectivityChange passes control to showRandomNotification, which picks matching entries
 * from resource arrays. showNotification turns the chosen action into a launch intent and posts it
 * under a fixed id. The context from onReceive is also kept in a field because cancelNotification
 * reads it from there.
 */
package app.receiver;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.activity.MainActivity;
import app.activity.WifiProtectorActivity;
import app.utils.AppLogEvent;
import app.utils.AppPreference;
import app.utils.AppUtils;

import com.fastvpn.proxychanger.surfvpn.R;

public class HotSpotInfoReceiver extends BroadcastReceiver {
    private final String TAG = HotSpotInfoReceiver.class.getName();

    private Context savedContext;

    @Override
    public void onReceive(Context context, Intent intent) {

        // A sticky connectivity broadcast replays the last state when the receiver registers.
        // Skipping it means a notification is posted only for real changes.
        if (isInitialStickyBroadcast()) return;

        this.savedContext = context;

        String action = intent.getAction();
        // An intent with no action is ignored, which also keeps the equals calls below from
        // meeting null.
        if (TextUtils.isEmpty(action)) return;

        if (!AppPreference.get(context).isPolicyAgreed()) return;

        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

            try {
                NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                // Only Wi-Fi and mobile networks count, and only once they are connected;
                // disconnect events show nothing.
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                        || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

                    if (networkInfo.isConnected()) {
                        onConnectivityChange(context, networkInfo.getType());
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void onConnectivityChange(Context context, int type) {
        Log.i(TAG, "onConnectivityChange");

        showRandomNotification(context);
    }

    private void showRandomNotification(Context context) {
        // Each position in this array matches the same position in the resource arrays below.
        String[] actions = new String[]{"change_ip", "earn_coins", "wifi_booster", "protect_wifi"};

        String[] titles = context.getResources().getStringArray(R.array.notification_titles);
        String[] types = context.getResources().getStringArray(R.array.notification_actions);
        String[] messages = context.getResources().getStringArray(R.array.notification_messages);

        // One index serves all four arrays, so entries at the same position belong together. Each
        // array needs an entry at every index that randomRange can return for titles.length.
        int random = AppUtils.randomRange(0, titles.length);
        showNotification(context, titles[random], messages[random], types[random], actions[random]);

        Log.i(TAG, "checkShowNotification: show notification !");
    }

    private void showNotification(Context context, String title, String message, String type, String action) {

        Intent intent;

        // The switch uses the hard-coded action rather than the type string from resources. The
        // log events fire when the notification is posted, not when it is tapped.
        switch (action) {
            case "change_ip":
                AppLogEvent.getInstance().log("CLICK_NOTI_VPN");
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("auto_connect", true);
                break;
            case "earn_coins":
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("earn_coins", true);
                AppLogEvent.getInstance().log("CLICK_NOTI_EARN_COINS");
                break;
            case "wifi_booster":
                AppLogEvent.getInstance().log("CLICK_NOTI_WIFI_BOOSTER");
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("auto_boost", true);
                break;
            case "protect_wifi":
                AppLogEvent.getInstance().log("CLICK_NOTI_WIFI_PROTECTOR");
                // Opens a separate activity and sets no extras.
                intent = new Intent(context, WifiProtectorActivity.class);
                break;
            default:
                // An unknown action gets the same intent as change_ip but logs nothing.
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("auto_connect", true);
                break;
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The request code is the current time in milliseconds cut to an int, so successive
        // notifications get distinct PendingIntents instead of overwriting one another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Relies on savedContext having been set in onReceive. The cancel and the notify share id
        // 12144, so at most one of these notifications is shown at a time.
        this.cancelNotification();

        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager == null) return;

        // DEFAULT_ALL turns on all default sound, vibration and light behaviour. The channel
        // id must match createChannel.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, "channel")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setDefaults(NotificationCompat.DEFAULT_ALL)
                        .setContentIntent(pendingIntent)
                        .setOngoing(false)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setAutoCancel(true);

        // Channels exist only from Android O onward. Creating a channel whose id already exists
        // does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(createChannel());
        }

        // Same id that cancelNotification removes.
        notificationManager.notify(12144, notificationBuilder.build());
    }

    private void cancelNotification() {
        // Any failure, including a null savedContext, is swallowed so the new notification is
        // still posted.
        try {
            NotificationManager manager = (NotificationManager) savedContext.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(12144);
        } catch (Exception ex) {

        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private NotificationChannel createChannel() {
        // IMPORTANCE_HIGH takes effect only when the channel is first created.
        return new NotificationChannel("channel", "channel", NotificationManager.IMPORTANCE_HIGH);
    }
}
