/*
 * Robolectric tests of the speed test opened from a plain home activity. AppUtils.openSpeedTest
 * starts WifiBoosterActivity, whose log view first shows the initializing text and then the
 * measured download rate, and whose done view appears when the test ends. The done button opens
 * WifiBoosterResultActivity, which shows the rate formatted by SpeedFormatter from
 * BoostViewManager's progress. The server URL is read from a system property, and the second test
 * points it at a port with no server to force the error text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import app.activity.WifiBoosterResultActivity;
import app.utils.AppUtils;

import com.norretor.wifibooster.R;
import com.norretor.wifibooster.WifiBoosterActivity;
import com.norretor.wifibooster.WifiBoosterActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import testing.MainThread;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestAnimViewTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The URL returned by StandInServer.start. tearDown writes it back into URL_PROPERTY so that a
     * URL set by one test does not carry into the next.
     */
    private String server;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.setProperty(StandInServer.URL_PROPERTY, server);
    }

    @Test
    public void measuresTheDownloadShowsItThenTheResult() throws Exception {
        AppUtils.openSpeedTest(home);
        WifiBoosterActivity booster = WifiBoosterActivityTest.next(WifiBoosterActivity.class);
        TextView log = booster.findViewById(R.id.logview);
        assertEquals(app.getString(R.string.speed_test_initializing), log.getText().toString());

        View done = booster.findViewById(R.id.view_done);
        MainThread.runUntil(() -> done.getVisibility() == View.VISIBLE);
        // The rate must be a decimal number followed by Mbps or Kbps. The actual text is the
        // failure message.
        assertTrue(log.getText().toString(), log.getText().toString().matches("Download: [0-9.]+ (Mbps|Kbps)"));
        assertTrue(BoostViewManager.peekInstance().getProgress() >= 10);

        done.findViewById(R.id.btn_cool_hook_done).performClick();
        WifiBoosterResultActivity result = WifiBoosterActivityTest.next(WifiBoosterResultActivity.class);
        String shown = ((TextView) result.findViewById(com.fastvpn.proxychanger.surfvpn.R.id.tv_wifi_boosted)).getText().toString();
        // The expected string is built from the progress cast to long, the same value the result
        // screen must show.
        assertEquals("Your download speed: " + SpeedFormatter.format((long) BoostViewManager.peekInstance().getProgress()), shown);
    }

    @Test
    public void withTheTestServerDownTheTestFails() throws Exception {
        // No server listens at this URL, so the download must fail.
        System.setProperty(StandInServer.URL_PROPERTY, "http://127.0.0.1:9");
        AppUtils.openSpeedTest(home);
        WifiBoosterActivity booster = WifiBoosterActivityTest.next(WifiBoosterActivity.class);
        TextView log = booster.findViewById(R.id.logview);
        // The error text comes first, and the done view must still appear afterwards.
        MainThread.runUntil(() -> log.getText().toString().equals(app.getString(R.string.speed_test_error)));
        MainThread.runUntil(() -> booster.findViewById(R.id.view_done).getVisibility() == View.VISIBLE);
    }
}
