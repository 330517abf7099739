/*
 * Builds an event fluently: with(context) starts it, setType, setDelay and put fill it, and send
 * dispatches it. Sending checks the type in AppSettings and marks it at once, then posts the
 * analytics call to the main thread after the delay.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.TimeUnit;

/**
 * Sends one of the app's one-shot events (types 0, 1 and 2) to analytics, with the values put on
 * it, once per install: AppSettings keeps which types were sent, and the install referrer that a
 * type-0 event carries.
 */
public final class EventBuilder {
    private final Context context;
    private final Bundle params = new Bundle();
    private int type;
    private long delayMillis;

    private EventBuilder(Context context) {
        // The application context is kept so that a delayed post holds no activity.
        this.context = context.getApplicationContext();
    }

    public static EventBuilder with(Context context) {
        return new EventBuilder(context);
    }

    public EventBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public EventBuilder setDelay(long delay, TimeUnit unit) {
        this.delayMillis = unit.toMillis(delay);
        return this;
    }

    public EventBuilder put(String key, String value) {
        params.putString(key, value);
        return this;
    }

    public EventBuilder put(String key, long value) {
        params.putLong(key, value);
        return this;
    }

    /** Keeps a referrer put on it; sends nothing when this type was sent before. */
    public void send() {
        AppSettings settings = AppSettings.getInstance();
        // The referrer is saved before the duplicate check, so even a repeated event updates it.
        if (params.containsKey("referrer")) {
            settings.saveInstallReferrer(params.getString("referrer"));
        }
        if (settings.isEventSent(type)) {
            return;
        }
        // Marked before posting, so a second send of the same type is dropped even while the first
        // still waits on its delay.
        settings.setEventSent(type);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The name is built from the type, so type 1 logs "event_1".
                FirebaseAnalytics.getInstance(context).logEvent("event_" + type, params);
            }
        }, delayMillis);
    }
}
