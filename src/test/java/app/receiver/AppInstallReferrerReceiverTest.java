/*
 * Checks the install-referrer path when the referrer arrives late. VpnTestSupport loads servers
 * the way the splash screen does, MainActivity starts and sends the first event, and only then
 * does the Play Store referrer broadcast arrive. The receiver must still store utm_source and
 * utm_campaign from the referrer extra in AppSettings, while the event count taken before the
 * broadcast stays unchanged.
 */
package app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.activity.MainActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppSettings;
import unnamed.VpnTestSupport;

@RunWith(RobolectricTestRunner.class)
public class AppInstallReferrerReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The main screen sends the install event at its start; a referrer that comes later is still kept, and sends no second event. */
    @Test
    public void aReferrerArrivingAfterTheMainScreenStartedKeepsItsSourceAndCampaign() throws Exception {
        VpnTestSupport.reset();
        VpnTestSupport.loadServersAsTheSplashDoes();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Idling runs the main screen's posted start-up work; after that the first event is
        // flagged as sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppSettings.getInstance().isFirstEventSent());
        // Counting the logged events here lets the test show that the late referrer adds none.
        int eventsBefore = FirebaseAnalytics.getInstance(app).getLoggedEvents().size();

        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=google&utm_medium=cpc&utm_campaign=summer"));
        // Robolectric delivers the broadcast through the main looper, so the looper must idle
        // before the settings are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(eventsBefore, FirebaseAnalytics.getInstance(app).getLoggedEvents().size());
        assertEquals("google", AppSettings.getInstance().getInstallSource());
        assertEquals("summer", AppSettings.getInstance().getInstallCampaign());
    }
}
