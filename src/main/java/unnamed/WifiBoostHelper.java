/*
 * Has only a static entry point. Both paths call AppUtils.openWifiBoostAction with the same second
 * argument 2 and differ only in the context they pass.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.Log;

import app.utils.AppUtils;

/**
 * Starts a Wi-Fi boost from outside the app's screens: the booster in its boost mode and then its
 * result screen, as AppUtils.openWifiBoostAction(context, 2) does from a screen.
 */
public final class WifiBoostHelper {
    /**
     * Private constructor with no instances; startBoost is static.
     */
    private WifiBoostHelper() {
    }

    /**
     * @param auto   started by the app itself (the daily alarm), so the screens open as a new task
     * @param source who asked for the boost, for the log
     */
    public static void startBoost(Context context, boolean auto, String source) {
        Log.i("WifiBoostHelper", "boost from " + source);
        // For an automatic start the context is wrapped so that every startActivity call it
        // receives adds FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started
        // from a context that is not an activity. A screen's own context is passed unchanged.
        AppUtils.openWifiBoostAction(!auto ? context : new ContextWrapper(context) {
            @Override
            public void startActivity(Intent intent) {
                super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }, 2);
    }
}
