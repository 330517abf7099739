/*
 * Robolectric tests of FastVpnManager, the home screen's side of the VPN, working on the
 * VpnManager singleton loaded with the server profile. Connecting asks for VPN consent through an
 * activity result, and handleActivityResult passes the answer back. The outcome reaches the screen
 * as the sticky VpnStatusEvent on EventBus. SimpleService does not start by itself here, so
 * VpnTestSupport.runStartedServices plays the system's part after each connect. tearDown destroys
 * the home manager and stops the core so that no session carries into the next test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainThread.runUntil;
import static unnamed.VpnTestSupport.runStartedServices;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.fastvpn.proxychanger.surfvpn.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import valvinex.vpn.core.VpnHandlers;
import valvinex.vpn.core.fast.corelibs.SimpleService;
import valvinex.vpn.core.fast.state.ConnectionState;

@RunWith(RobolectricTestRunner.class)
public class VpnConnectionManagerTest {
    private Activity activity;
    private VpnManager core;
    private FastVpnManager home;

    @Before
    public void setUp() throws Exception {
        VpnTestSupport.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before FastVpnManager is built, so the AlertDialog it shows uses the app's theme.
        activity.setTheme(R.style.AppTheme);
        home = new FastVpnManager(activity);
        core = VpnManager.getInstance();
        core.setProfile(VpnTestSupport.profile());
    }

    @After
    public void tearDown() {
        home.onDestroy();
        core.onStop();
    }

    /**
     * A sticky event stays on the bus, so this reads the last status posted whether or not
     * anything subscribed.
     */
    private static VpnStatusEvent status() {
        return EventBus.getDefault().getStickyEvent(VpnStatusEvent.class);
    }

    @Test
    public void consentIsAskedAndADenialShowsTheSettingsDialogAndReachesTheHomeScreenThroughVpnStatus() throws Exception {
        core.onResume(activity);
        home.setServer(null);
        home.connect();
        // setPrepareResult(null) has not been called yet, so consent is missing and connect starts
        // the consent activity for a result instead of connecting.
        runUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult prompt = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(19990, prompt.requestCode);
        // While consent is pending, the state reads 2. The denial below drops it to 0.
        assertEquals(2, status().getState());

        // handleActivityResult returns true for the consent request code, whether the result is a
        // denial or a grant.
        assertTrue(home.handleActivityResult(19990, Activity.RESULT_CANCELED, null));
        runUntil(() -> "USER_VPN_PERMISSION_CANCELLED".equals(status().getMessage()));
        assertEquals(0, status().getState());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button opens the system VPN settings. The loop pops started
        // activities until that intent shows up.
        runUntil(() -> {
            Intent started = shadowOf(activity).getNextStartedActivity();
            return started != null && "android.settings.VPN_SETTINGS".equals(started.getAction());
        });

        // Consent is now granted because prepare returns null. The OK result moves the core to
        // CONNECTING and asks for exactly one SimpleService start.
        ShadowVpnService.setPrepareResult(null);
        assertTrue(home.handleActivityResult(19990, Activity.RESULT_OK, null));
        runUntil(() -> core.getStatus() == ConnectionState.CONNECTING);
        assertEquals(1, runStartedServices());
    }

    @Test
    public void disconnectStopsTheSessionAndStaysIdleInsteadOfReconnecting() throws Exception {
        ShadowVpnService.setPrepareResult(null);
        home.setServer(null);
        home.connect();
        // runStartedServices is called inside the wait so that the start asked for by connect
        // actually runs. Its count is never negative, so only isConnected decides when the wait
        // ends.
        runUntil(() -> runStartedServices() >= 0 && home.isConnected());

        // disconnect returns true when there is a session to end, and false on the second call
        // below.
        assertTrue(home.disconnect());
        runUntil(() -> !SimpleService.isRunning() && core.getStatus() == ConnectionState.IDLE);
        // Well past the time a reconnect would take.
        VpnTestSupport.settle();

        assertEquals(ConnectionState.IDLE, core.getStatus());
        assertEquals(0, runStartedServices());
        assertEquals(0, VpnHandlers.getInstance().getStat()[2]);
        assertFalse(VpnManager.isConnected());
        assertFalse(home.disconnect());
    }

    @Test
    public void theClockCountsFromTheStoredStartWithDaysFoldedIntoHours() throws Exception {
        ShadowVpnService.setPrepareResult(null);
        home.setServer(null);
        home.connect();
        runUntil(() -> runStartedServices() >= 0 && home.isConnected());
        assertEquals("0 B", home.getTrafficInfo().getDownloaded());

        // 90,061,000 ms is 90,061 s, which is 86,400 + 3,600 + 60 + 1. With the day folded in, the
        // clock reads 25:01:01, or a few seconds more.
        PrefsStore.setConnectionStart(activity, System.currentTimeMillis() - 90_061_000L);
        // One day, one hour, one minute and a second or two: the day is folded into the hours.
        runUntil(() -> home.getTimeUsed().matches("25:01:0[1-9]"));
        // The same time text is also posted as a sticky String event.
        assertTrue(EventBus.getDefault().getStickyEvent(String.class).startsWith("25:01:0"));
    }
}
