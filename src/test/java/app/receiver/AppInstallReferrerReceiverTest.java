package app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class AppInstallReferrerReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theReferrerBroadcastSendsTheInstallEventOnceAndKeepsItsSourceAndCampaign() {
        int eventsBefore = FirebaseAnalytics.getInstance(app).getLoggedEvents().size();
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=google&utm_medium=cpc&utm_campaign=summer");

        app.sendBroadcast(referrer);
        app.sendBroadcast(new Intent(referrer).putExtra("referrer", "utm_source=other"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(eventsBefore + 1, FirebaseAnalytics.getInstance(app).getLoggedEvents().size());
        assertTrue(AppSettings.getInstance().isFirstEventSent());
        assertEquals("google", AppSettings.getInstance().getInstallSource());
        assertEquals("summer", AppSettings.getInstance().getInstallCampaign());
    }
}
