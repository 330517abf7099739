/*
 * Forwards the install referrer extra from an incoming broadcast as an event of type 0. When
 * AppSettings reports that its threshold is met, the broadcast is ignored.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.AppSettings;
import unnamed.EventBuilder;

public class AppInstallReferrerReceiver extends BroadcastReceiver {
    public AppInstallReferrerReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (AppSettings.getInstance().isThresholdMet()) {
            return;
        }

        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            // getString returns null when the extras hold no referrer key, and that null is sent
            // as it is.
            EventBuilder.with(context).setType(0).put("referrer", extras.getString("referrer")).send();
        }
    }
}
