/*
 * Checks the notification HotSpotInfoReceiver posts when a Wi-Fi connectivity broadcast arrives:
 * none before the user agrees to the policy, then one of four variants per broadcast. wifiComesUp
 * builds a CONNECTED Wi-Fi NetworkInfo, hands it straight to onReceive and returns whatever
 * notification is under id 12144. The test keeps calling it and records each variant by its target
 * activity's short class name plus its sorted extra keys.
 */
package app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.utils.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class HotSpotInfoReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private Notification wifiComesUp() {
        Intent broadcast = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        new HotSpotInfoReceiver().onReceive(app, broadcast);
        return shadowOf(notifications).getNotification(12144);
    }

    @Test
    public void aNetworkComingUpPostsOneOfTheFourNotificationsOnceThePolicyIsAgreed() throws Exception {
        // Before agreePolicy nothing is posted, so the lookup returns null.
        assertNull(wifiComesUp());

        AppPreference.get(app).agreePolicy();
        Set<String> opened = new TreeSet<>();
        // The test does not control which variant comes next, so the loop stops as soon as all
        // four have appeared; 200 tries is the bound.
        for (int i = 0; i < 200 && opened.size() < 4; i++) {
            // Each notification's request code is the time in milliseconds: one a millisecond keeps them apart.
            Thread.sleep(2);
            Intent intent = shadowOf(wifiComesUp().contentIntent).getSavedIntent();
            // Sorting the extra keys makes the same variant always give the same string; an intent
            // without extras adds nothing after the class name.
            String extras = intent.getExtras() == null ? "" : new TreeSet<>(intent.getExtras().keySet()).toString();
            opened.add(intent.getComponent().getShortClassName() + extras);
        }
        // A TreeSet's string form is sorted, so the expected text lists the variants
        // alphabetically, whatever order they appeared in.
        assertEquals("[app.activity.MainActivity[auto_boost], app.activity.MainActivity[auto_connect], "
                + "app.activity.MainActivity[earn_coins], app.activity.WifiProtectorActivity]", opened.toString());
    }
}
