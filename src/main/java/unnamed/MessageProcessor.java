/*
 * Single shared entry point of the message center. get(context) stores the application context and
 * opens MessageStore, so it, or init, must run before the other methods; context is read without a
 * check. Builder-style setters configure triggers, a target activity, an image loader and
 * listeners on the one instance. process parses a pushed JSON message, filters it by trigger,
 * inserts it so that it gets a row id, notifies the listener, posts a notification keyed by that
 * id, and finally broadcasts MessageRefreshEvent so an open list reloads. The notification's tap
 * opens either the detail screen or the message center, depending on whether the message has a
 * URL.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import androidx.core.app.NotificationCompat;

import com.fastvpn.proxychanger.surfvpn.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import valvinex.message.MessageCenterActivity;

/**
 * The message center's router: stores incoming messages, shows their notifications and counts the
 * unread ones. MessageProcessor.init(context) hands back the instance for the app's settings.
 */
public final class MessageProcessor {
    /**
     * Started by class name through setClassName.
     */
    static final String DETAIL_ACTIVITY = "valvinex.message.MessageDetailActivity";
    /**
     * Used both as the notification channel id and as the SharedPreferences file name for
     * first_opened.
     */
    private static final String CHANNEL = "msc_messages";
    /**
     * Created eagerly; every get returns this same object and only replaces its context.
     */
    private static final MessageProcessor instance = new MessageProcessor();
    private Context context;
    private Class<?> targetActivity;
    /**
     * Empty by default, so until setTriggers is called every message that names a trigger is
     * dropped.
     */
    private final Set<String> triggers = new HashSet<>();
    private ImageLoader imageLoader;
    private NotificationListener listener;
    private AdContainerListener adListener;

    public static MessageProcessor init(Context context) {
        return get(context);
    }

    public static synchronized MessageProcessor get(Context context) {
        // The application context is kept so that the singleton never holds an Activity.
        instance.context = context.getApplicationContext();
        // MessageStore.init reopens the database only when the application context differs from
        // the one it holds.
        MessageStore.init(context);
        return instance;
    }

    public static void openMessageCenter(Context context) {
        // NEW_TASK lets this start from a non-Activity context such as a service.
        context.startActivity(new Intent(context, MessageCenterActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The name of the calling process, so that each process can keep its own WebView data. */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // API 28+ offers a static lookup; older versions scan the running processes for this
            // pid.
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        // Falls back to the package name when the pid is not found in the list.
        return context.getPackageName();
    }

    /** The screen that Back from a notification's message leads to. */
    public MessageProcessor setTargetActivity(Class<?> targetActivity) {
        this.targetActivity = targetActivity;
        return this;
    }

    /** A message that names a trigger is only taken when it is one of these. */
    public MessageProcessor setTriggers(String... triggers) {
        // Replaces the set; calling it with no arguments clears every trigger.
        this.triggers.clear();
        this.triggers.addAll(Arrays.asList(triggers));
        return this;
    }

    public MessageProcessor setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public MessageProcessor setListener(NotificationListener listener) {
        this.listener = listener;
        return this;
    }

    public MessageProcessor setAdContainerListener(AdContainerListener adListener) {
        this.adListener = adListener;
        return this;
    }

    public Class<?> getNotificationTargetClass() {
        return targetActivity;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public NotificationListener getListener() {
        return listener;
    }

    public AdContainerListener getAdListener() {
        return adListener;
    }

    /** Unread messages, or all messages when all is true. */
    public long getUnreadCount(boolean all) {
        return all ? MessageStore.getInstance().getCount() : MessageStore.getInstance().getUnreadCount();
    }

    /** True only the first time a message is opened from a notification on this install. */
    public boolean takeFirstOpen() {
        // A read followed by a separate write, using the preference file named by CHANNEL.
        if (context.getSharedPreferences(CHANNEL, 0).getBoolean("first_opened", false)) {
            return false;
        }
        context.getSharedPreferences(CHANNEL, 0).edit().putBoolean("first_opened", true).apply();
        return true;
    }

    /**
     * Stores a pushed message (JSON with "title" and optional "content", "url", "image" and
     * "trigger") and shows its notification. Returns null for a message meant for other triggers.
     */
    public MessageItem process(Context context, String data) throws JSONException {
        // Malformed JSON or a missing "title" throws JSONException before anything is stored;
        // optional keys default to "".
        JSONObject json = new JSONObject(data);
        String trigger = json.optString("trigger");
        // With triggers {"promo"}: "promo" passes, "sale" returns null, and no trigger at all
        // passes.
        if (!trigger.isEmpty() && !triggers.contains(trigger)) {
            return null;
        }
        // Id 0 makes the save below insert a new row.
        MessageItem item = new MessageItem(0, json.getString("title"), json.optString("content"),
                json.optString("url"), json.optString("image"), System.currentTimeMillis(), false);
        get(context);
        // Sets the item's id, which the notification uses below.
        MessageStore.getInstance().save(item);
        if (listener != null) {
            listener.onReceived(data);
        }
        showNotification(item);
        // Sent last, so the reloaded list already contains the new row.
        MessageRefreshEvent.send(this.context);
        return item;
    }

    /** The detail screen for a message that has a page. */
    static Intent getDetailIntent(Context context, MessageItem item) {
        return new Intent().setClassName(context, DETAIL_ACTIVITY)
                .putExtra("msc_id", item.getId())
                .putExtra("msc_title", item.getTitle());
    }

    /** A message with a page opens the detail screen, any other the message center. */
    private void showNotification(MessageItem item) {
        // Creating a channel that already exists is harmless, so this runs on every notification.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.msc_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = item.getUrl().isEmpty()
                ? new Intent(context, MessageCenterActivity.class).putExtra("msc_id", item.getId())
                : getDetailIntent(context, item);
        // from_noti tells the opened screen where it came from; CLEAR_TOP brings an existing
        // instance forward rather than stacking another.
        open.putExtra("from_noti", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The message id as request code gives each message its own PendingIntent;
        // FLAG_UPDATE_CURRENT refreshes the extras when an id is reused.
        PendingIntent pending = PendingIntent.getActivity(context, item.getId(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The message id is also the notification id, so one message's notification never replaces
        // another's.
        manager.notify(item.getId(), new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(item.getTitle())
                .setContentText(item.getContent())
                .setAutoCancel(true)
                .setContentIntent(pending)
                .build());
    }
}
