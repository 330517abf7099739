/*
 * Robolectric tests of VpnManager, the VPN core, using a profile fetched from the test server with
 * consent already granted. connectTo sets a server and connects, then waits until the status
 * leaves CONNECTING, running each SimpleService start the core asks for along the way. The tests
 * check the native session through VpnHandlers, fail-over between hosts in each mode, a clean
 * disconnect, and the session clock and traffic kept in PrefsStore.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.MainThread.runUntil;
import static unnamed.VpnTestSupport.hold;
import static unnamed.VpnTestSupport.runStartedServices;
import static unnamed.VpnTestSupport.server;

import android.app.Application;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import java.util.ArrayList;
import java.util.List;

import valvinex.vpn.core.VpnHandlers;
import valvinex.vpn.core.fast.corelibs.SimpleService;
import valvinex.vpn.core.fast.state.ConnectionState;

@RunWith(RobolectricTestRunner.class)
public class VpnManagerTest {
    private Application app;
    private ServerListResponse profile;
    private VpnManager core;

    @Before
    public void setUp() throws Exception {
        VpnTestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        // With prepare returning null, consent is held, so connect goes straight to starting the
        // service.
        ShadowVpnService.setPrepareResult(null);
        profile = VpnTestSupport.profile();
        core = VpnManager.create(app);
        core.setProfile(profile);
    }

    private void connectTo(String name) throws InterruptedException {
        core.setCurrentServer(hold(server(profile, name)));
        core.connect();
        // runStartedServices never returns a negative count, so it only runs pending starts on
        // each check. The wait ends at CONNECTED, FAIL or any other state past CONNECTING.
        runUntil(() -> runStartedServices() >= 0 && core.getStatus() != ConnectionState.CONNECTING);
    }

    @Test
    public void connectReachesConnectedThroughTheNativeEngineAndTheProbe() throws Exception {
        connectTo("US East");

        assertEquals(ConnectionState.CONNECTED, core.getStatus());
        assertTrue(VpnManager.isConnected());
        assertEquals(1, VpnHandlers.getInstance().getStat()[2]);
        // The native engine's config must carry the host of the chosen server.
        assertEquals(server(profile, "US East").getHost(), VpnHandlers.getInstance().getConfig().host);
    }

    @Test
    public void aFailedProbeFailsOverToTheNextHostOfTheSameKindAndFailsWhenNoneIsLeft() throws Exception {
        // Only hosts that don't answer remain in the free list.
        profile.getServers().remove(server(profile, "US East"));
        // The profile is set again after US East is removed, so the core works from the trimmed
        // list.
        core.setProfile(profile);
        List<String> hosts = new ArrayList<>();
        // Records each host the core switches to during fail-over.
        core.addListener(new VpnListener() {
            @Override
            public void onServerSwitched(ServerHolder server) {
                hosts.add(server.server.getHost());
            }
        });
        // In global mode fail-over may leave the server's own city. Here it moves from US West to
        // DE Frankfurt.
        core.setMode(VpnManager.MODE_GLOBAL);

        connectTo("US West");
        // Waits for FAIL. DE Frankfurt does not answer either, and no host of the same kind is
        // left after it.
        runUntil(() -> runStartedServices() >= 0 && core.getStatus() == ConnectionState.FAIL);

        assertEquals(hosts.toString(), 1, hosts.size());
        assertEquals(server(profile, "DE Frankfurt").getHost(), hosts.get(0));
        assertEquals(server(profile, "DE Frankfurt").getHost(), VpnHandlers.getInstance().getConfig().host);

        // Smart mode keeps to the server's own city, so nothing is tried after it.
        hosts.clear();
        core.setMode(VpnManager.MODE_SMART);
        connectTo("US West");
        runUntil(() -> core.getStatus() == ConnectionState.FAIL);
        assertTrue(hosts.isEmpty());
    }

    @Test
    public void disconnectEndsTheSessionAndCancelsTheCheckWithoutALoopOrASwitch() throws Exception {
        connectTo("US East");
        // Counts onDisconnected calls. Exactly one must arrive, even after the settle below, which
        // shows that the disconnect set off no loop of callbacks.
        int[] disconnected = {0};
        core.addListener(new VpnListener() {
            @Override
            public void onDisconnected() {
                disconnected[0]++;
            }
        });
        // The UI-side manager is fetched here so the test can check that it also sees the session
        // as ended.
        VpnConnectionManager ui = VpnConnectionManager.getInstance(app);

        core.disconnect();
        runUntil(() -> disconnected[0] > 0);
        // settle lets a second of looper time pass, long enough for a late reconnect or an extra
        // callback to show up.
        VpnTestSupport.settle();

        assertEquals(1, disconnected[0]);
        assertEquals(ConnectionState.DISCONNECT, core.getStatus());
        assertFalse(SimpleService.isRunning());
        assertEquals(0, VpnHandlers.getInstance().getStat()[2]);
        assertEquals("DISCONNECT", EventBus.getDefault().getStickyEvent(VpnStatusEvent.class).getMessage());
        assertFalse(ui.isConnected());
    }

    @Test
    public void theSessionTimeAndTrafficRunFromTheConnectUntilTheDisconnect() throws Exception {
        core.setCurrentServer(hold(server(profile, "US East")));
        core.connect();
        // The start time is still 0 right after connect. It is written only once the session is
        // up, as the next check shows.
        assertEquals(0, PrefsStore.getConnectionStart(app));

        runUntil(() -> runStartedServices() >= 0 && core.getStatus() == ConnectionState.CONNECTED);
        assertTrue(PrefsStore.getConnectionStart(app) > 0);
        // 3,723,000 ms is 3,723 s, which is 3,600 + 120 + 3, so the clock reads 01:02:03.
        PrefsStore.setConnectionStart(app, System.currentTimeMillis() - 3_723_000);
        // An hour, two minutes and three seconds, or a second more if the clock ticks meanwhile.
        assertTrue(core.getTimeUsed(), core.getTimeUsed().matches("01:02:0[34]"));
        assertEquals("0 B", core.getTrafficInfo().getDownloaded());

        core.disconnect();
        // On disconnect the stored start becomes -1, and the clock then reads zero.
        runUntil(() -> PrefsStore.getConnectionStart(app) == -1);
        assertEquals("00:00:00", core.getTimeUsed());
    }
}
