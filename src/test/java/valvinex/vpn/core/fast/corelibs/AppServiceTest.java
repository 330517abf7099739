/*
 * Robolectric tests of AppService's watchdog, which watches traffic on a VPN session and switches
 * servers when it stalls. Each test resets VpnTestSupport, makes VpnService preparation succeed
 * without a consent screen, sets a profile on a fresh VpnManager and creates the service; tearDown
 * destroys whichever service the test ended with. Private parts of the service are reached by
 * reflection: its MonitorThread, the static probing flag, the switching flag, its handler and the
 * monitor thread. Renaming any of them breaks these tests.
 */
package valvinex.vpn.core.fast.corelibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainThread.runUntil;
import static unnamed.VpnTestSupport.hold;
import static unnamed.VpnTestSupport.runStartedServices;
import static unnamed.VpnTestSupport.server;

import android.os.Handler;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ServerListResponse;
import unnamed.VpnManager;
import unnamed.VpnTestSupport;
import valvinex.vpn.core.VpnHandlers;
import valvinex.vpn.core.fast.state.ConnectionState;

@RunWith(RobolectricTestRunner.class)
public class AppServiceTest {
    /**
     * Replaced in the recreate test, so tearDown destroys the service created last.
     */
    private ServiceController<AppService> controller;
    private VpnManager core;
    private ServerListResponse profile;

    @Before
    public void setUp() throws Exception {
        VpnTestSupport.reset();
        // A null prepare result means VpnService.prepare reports that no user consent is needed,
        // so connect can go ahead at once.
        ShadowVpnService.setPrepareResult(null);
        profile = VpnTestSupport.profile();
        core = VpnManager.create(RuntimeEnvironment.getApplication());
        core.setProfile(profile);
        controller = Robolectric.buildService(AppService.class).create();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /**
     * Reads a static field only: get(null) passes no instance, so naming an instance field here
     * would throw.
     */
    private static Object field(String name) throws Exception {
        Field field = AppService.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    @Test
    public void onAStallTheWatchdogProbesThreeTimesThenSwitchesToTheFastestOtherServer() throws Exception {
        core.setCurrentServer(hold(server(profile, "US East")));
        core.connect();
        runUntil(() -> runStartedServices() >= 0 && core.getStatus() == ConnectionState.CONNECTED);
        // The session goes on through a host that stopped answering; no byte comes in.
        core.setCurrentServer(hold(server(profile, "DE Frankfurt")));

        // The monitor thread's traffic check at its 30, 40 and 50 second passes (the thread
        // itself sleeps a real second per pass).
        Class<?> monitorType = Class.forName(AppService.class.getName() + "$MonitorThread");
        // MonitorThread is an inner class, so its constructor takes the enclosing AppService. The
        // monitor made here is never started; only checkTraffic is called on it.
        Constructor<?> constructor = monitorType.getDeclaredConstructor(AppService.class);
        constructor.setAccessible(true);
        Object monitor = constructor.newInstance(controller.get());
        Method checkTraffic = monitorType.getDeclaredMethod("checkTraffic", long.class);
        checkTraffic.setAccessible(true);
        // After each pass the test waits until the static probing flag is false again, so one
        // probe finishes before the next check begins.
        for (long pass : new long[]{30, 40, 50}) {
            checkTraffic.invoke(monitor, pass);
            runUntil(() -> {
                try {
                    return !(Boolean) field("probing");
                } catch (Exception e) {
                    // A reflection failure ends the wait as a test failure instead of leaving
                    // runUntil to retry.
                    throw new AssertionError(e);
                }
            });
        }

        // After the third stalled pass the service switches servers. A started service runs, and
        // US East is current again, both in the manager and in the config held by VpnHandlers. US
        // East now has a measured ping, while US West keeps -1.
        runUntil(() -> runStartedServices() > 0);
        assertEquals(server(profile, "US East").getHost(), core.getCurrentServer().server.getHost());
        assertEquals(server(profile, "US East").getHost(), VpnHandlers.getInstance().getConfig().host);
        assertTrue(server(profile, "US East").getPing() >= 0);
        assertEquals(-1, server(profile, "US West").getPing());
    }

    @Test
    public void aPickOfTheHostInUseLeavesTheWatchdogFreeToProbeAgain() throws Exception {
        core.setCurrentServer(hold(server(profile, "US East")));
        core.connect();
        runUntil(() -> runStartedServices() >= 0 && core.getStatus() == ConnectionState.CONNECTED);

        // The probe's pick, sent as the probe sends it, names the host the session already uses.
        AtomicBoolean switching = ReflectionHelpers.getField(controller.get(), "switching");
        // Set by hand as if a probe were already switching.
        switching.set(true);
        Handler handler = ReflectionHelpers.getField(controller.get(), "handler");
        // Message 401 carries the probe's pick; here the pick is the host the session already
        // uses.
        handler.obtainMessage(401, hold(server(profile, "US East"))).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();

        // No switch is needed, yet the flag must be cleared, or the watchdog would stay blocked
        // from probing again.
        assertFalse(switching.get());
    }

    @Test
    public void aServiceCreatedAgainLeavesTheOldMonitorEnded() throws Exception {
        controller.get().startMonitor();
        Thread first = ReflectionHelpers.getField(controller.get(), "monitorThread");
        // The wait ends once the old thread sleeps between passes, so it is destroyed in the
        // middle of a sleep.
        runUntil(() -> first.getState() == Thread.State.TIMED_WAITING); // between its passes
        controller.destroy();
        controller = Robolectric.buildService(AppService.class).create();
        controller.get().startMonitor();

        // A bounded wait: the old monitor must end within 5 seconds of the new service starting
        // its own.
        first.join(5000);
        assertFalse(first.isAlive());
    }
}
