package app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.activity.MainActivity;
import app.utils.AppLogEvent;

import com.fastvpn.proxychanger.surfvpn.R;

/**
 * Foreground service behind the ongoing widget notification. Each button restarts this service
 * with an action, which opens MainActivity with a matching boolean extra.
 */
public class NotificationWidgetService extends Service {

	public NotificationWidgetService() {
	}

	@Override public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.getAction() != null) {
			// Actions not listed below, including "action_open_vpn", keep -1 and do nothing.
			int action = -1;
			switch (intent.getAction()){
				case "action_vpn_server":
					action = 0;
					break;
				case "action_wifi_booster":
					action = 1;
					break;
				case "action_wifi_protection":
					action = 2;
					break;
				case "action_check_ip":
					action = 3;
					break;
			}
			if (action == 0){
				openVpnServer();
			}else if (action == 1){
				openWifiBooster();
			}else if (action == 2){
				openWifiProtection();
			}else if (action == 3){
				openCheckIp();
			}
		}

		// START_STICKY lets the system recreate the service after killing it and deliver a null
		// intent, hence the null check above.
		return START_STICKY;
	}

	@Override public void onCreate() {
		super.onCreate();
		// The notification is shown once per service instance, before the first onStartCommand
		// runs.
		showWidgetNotification();
	}

	private void showWidgetNotification() {
		// On Android O and later the channel must exist before posting, and its id must match the
		// builder's "surf_vpn_widget".
		createNotificationChannel();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action_open_vpn");
		intentFilter.addAction("action_vpn_server");
		intentFilter.addAction("action_wifi_booster");
		intentFilter.addAction("action_wifi_protection");
		intentFilter.addAction("action_check_ip");

		NotificationCompat.Builder builder;
		builder = new NotificationCompat.Builder(getApplicationContext(), "surf_vpn_widget");
		builder.setSmallIcon(R.mipmap.ic_launcher)
				.setColor(Color.WHITE)
				.setOngoing(true)
				.setAutoCancel(false);

		RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.view_notification_widget);
		Intent intentVpnServer = new Intent(getApplicationContext(), NotificationWidgetService.class);
		intentVpnServer.setAction("action_vpn_server");
		// All buttons use request code 0, so only their different actions keep the PendingIntents
		// apart. Two buttons with one action would share one PendingIntent.
		remoteViews.setOnClickPendingIntent(R.id.view_vpn_server, PendingIntent.getService(this, 0, intentVpnServer, PendingIntent.FLAG_UPDATE_CURRENT));

		Intent intentWifiBooster = new Intent(getApplicationContext(), NotificationWidgetService.class);
		intentWifiBooster.setAction("action_wifi_booster");
		remoteViews.setOnClickPendingIntent(R.id.view_wifi_boost, PendingIntent.getService(this, 0, intentWifiBooster, PendingIntent.FLAG_UPDATE_CURRENT));

		Intent intentWifiProtection = new Intent(getApplicationContext(), NotificationWidgetService.class);
		intentWifiProtection.setAction("action_wifi_protection");
		remoteViews.setOnClickPendingIntent(R.id.view_protection, PendingIntent.getService(this, 0, intentWifiProtection, PendingIntent.FLAG_UPDATE_CURRENT));

		Intent intentCheckIp = new Intent(getApplicationContext(), NotificationWidgetService.class);
		intentCheckIp.setAction("action_check_ip");
		remoteViews.setOnClickPendingIntent(R.id.view_check_ip, PendingIntent.getService(this, 0, intentCheckIp, PendingIntent.FLAG_UPDATE_CURRENT));
		builder.setContent(remoteViews);

		Notification notification = builder.build();
		// Notification id 554432. Posting again under this id replaces this notification.
		startForeground(554432, notification);
	}

	private void createNotificationChannel() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			CharSequence name = "Widget";
			String description = "";
			int importance = NotificationManager.IMPORTANCE_HIGH;
			NotificationChannel channel =
					new NotificationChannel("surf_vpn_widget", name, importance);
			channel.setDescription(description);
			NotificationManager notificationManager = getSystemService(NotificationManager.class);
			// Recreating an existing channel updates its name and description but not its
			// importance.
			notificationManager.createNotificationChannel(channel);
		}
	}


	@Override public IBinder onBind(Intent intent) {
		return null;
	}

	private void openVpnServer() {
		AppLogEvent.getInstance().log("CLICK_NOTI_WIDGET_VPN_SERVER");
		Intent i = new Intent(this, MainActivity.class);
		// NEW_TASK is required to start an activity from a service. CLEAR_TOP with SINGLE_TOP
		// reuses an existing MainActivity instance.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		i.putExtra("action_vpn_server", true);
		startActivity(i);
		// Closes the notification shade so the opened activity is visible.
		sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}

	private void openWifiBooster() {
		AppLogEvent.getInstance().log("CLICK_NOTI_WIDGET_WIFI_BOOSTER");
		Intent i = new Intent(this, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		i.putExtra("action_wifi_booster", true);
		startActivity(i);
		sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}

	private void openWifiProtection() {
		AppLogEvent.getInstance().log("CLICK_NOTI_WIDGET_WIFI_PROTECTOR");
		Intent i = new Intent(this, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		i.putExtra("action_wifi_protection", true);
		startActivity(i);
		sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}

	private void openCheckIp() {
		AppLogEvent.getInstance().log("CLICK_NOTI_WIDGET_CHECK_IP");
		Intent i = new Intent(this, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		i.putExtra("action_check_ip", true);
		startActivity(i);
		sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}
}
