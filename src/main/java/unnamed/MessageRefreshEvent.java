/*
 * Sends an in-process broadcast whose action is this class's simple name; a receiver registered
 * for that action reloads the list.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** Tells an open message center to reload its list; the broadcast's action is this class's simple name. */
public final class MessageRefreshEvent {
    /**
     * Only the static send is used, so no instances are made.
     */
    private MessageRefreshEvent() {
    }

    public static void send(Context context) {
        // LocalBroadcastManager delivers only within this process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(MessageRefreshEvent.class.getSimpleName()));
    }
}
