/*
 * Answers one online check through ConnectivityManager, using the application context kept at
 * construction.
 */
package app.lanvilia.remoteconfig;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online, so that a failed fetch can be told from being offline.
 */
public class RmConfigNetworkHelper {
    private final Context context;

    public RmConfigNetworkHelper(Context context) {
        // Keeps the application context rather than an activity. A null context is allowed and
        // makes isConnected return false.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public boolean isConnected() {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
