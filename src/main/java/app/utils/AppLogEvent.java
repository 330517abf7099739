/*
 * A process-wide event logger. init must run before getInstance, which returns null until then.
 * Each log call writes to Logcat and, once Facebook's SDK is ready, to app events.
 */
package app.utils;

import android.content.Context;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

/**
 * The app's analytics events: each is logged, and sent through Facebook's app events once the
 * Facebook SDK is initialized.
 */
public class AppLogEvent {
    private static final String TAG = "AppLogEvent";

    private static volatile AppLogEvent instance;

    private final Context context;
    private AppEventsLogger logger;

    private AppLogEvent(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        // Each call replaces the instance. The application context is kept so that no activity is
        // held.
        instance = new AppLogEvent(context.getApplicationContext());
    }

    public static AppLogEvent getInstance() {
        return instance;
    }

    public void log(String event) {
        Log.i(TAG, event);
        if (FacebookSdk.isInitialized()) {
            // Created on the first event after the SDK is initialized. Events logged earlier went
            // to Logcat only.
            if (logger == null) {
                logger = AppEventsLogger.newLogger(context);
            }
            logger.logEvent(event);
        }
    }
}
