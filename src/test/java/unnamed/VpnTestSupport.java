/*
 * Shared helpers for the VPN tests. reset ends the native session held by VpnHandlers. answer and
 * profile fetch the server list from the URL in StandInServer.URL_PROPERTY and parse it with Gson,
 * while hold and server find a ServerInfo and wrap it. settle advances time, and
 * runStartedServices turns the app's startService requests into SimpleService start commands. A
 * single ServiceController is kept across calls, so repeated starts reach the same service
 * instance until reset drops it.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.StandInServer;
import testing.MainThread;
import valvinex.vpn.core.VpnHandlers;
import valvinex.vpn.core.fast.corelibs.SimpleService;

/** Shared set-up of the VPN tests: the stand-in server's server list, and the system's part in starting SimpleService. */
public final class VpnTestSupport {
    /**
     * Built on the first start after reset and reused afterwards, so later starts arrive at the
     * same service as further onStartCommand calls.
     */
    private static ServiceController<SimpleService> service;

    /** The native library keeps its session for the process (the statics are cleared by testing.FreshProcess). */
    public static void reset() {
        // Ends any session the native library still holds from an earlier test. Dropping the
        // controller makes the next start create a new service.
        VpnHandlers.getInstance().disconnect();
        service = null;
    }

    /** What the splash screen does at a start: makes the VPN core, fetches the server list and stores it. */
    public static void loadServersAsTheSplashDoes() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        new ServerListLoader(app).start(app);
        MainThread.runUntil(() -> new SessionManager(app).getServerData() != null);
    }

    /** The stand-in's answer to the server-list request. */
    public static String answer() throws Exception {
        // The query carries the app's package name, and the body comes from PayloadFactory.
        // ServerListLoaderTest shows that a different package gets an error instead of the list.
        URL url = new URL(System.getProperty(StandInServer.URL_PROPERTY) + "/servers?appId=" + RuntimeEnvironment.getApplication().getPackageName());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // setDoOutput makes HttpURLConnection send a POST with the payload written below.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(PayloadFactory.create());
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Reads the whole body and decodes it as UTF-8. A status of 400 or above makes
            // getInputStream throw instead.
            in.transferTo(body);
            return body.toString(StandardCharsets.UTF_8);
        }
    }

    public static ServerListResponse profile() throws Exception {
        return new Gson().fromJson(answer(), ServerListResponse.class);
    }

    public static ServerHolder hold(ServerInfo server) {
        ServerHolder holder = new ServerHolder();
        holder.server = server;
        return holder;
    }

    public static ServerInfo server(ServerListResponse profile, String name) {
        for (ServerInfo server : profile.getServers()) if (server.getServerName().equals(name)) return server;
        // An unknown name fails the test at once, with the name in the message.
        throw new AssertionError(name);
    }

    /** Lets about a second of looper time and background work pass. */
    public static void settle() throws InterruptedException {
        // 20 rounds of 50 ms of looper time and 20 ms of real sleep add up to one second on the
        // looper and about 0.4 s of wall time for background threads.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Plays the system's part: runs each start of SimpleService that the app asked for. */
    public static int runStartedServices() {
        int starts = 0;
        // Each getNextStartedService pops one recorded start, so the loop drains them and a later
        // call sees only new starts.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            // Starts of other services are skipped and not counted.
            if (intent.getComponent() == null || !SimpleService.class.getName().equals(intent.getComponent().getClassName())) continue;
            if (service == null) service = Robolectric.buildService(SimpleService.class, intent).create();
            // Start ids count up from 1 within each call, and the count returned is the number of
            // SimpleService starts that were run.
            service.withIntent(intent).startCommand(0, ++starts);
        }
        return starts;
    }
}
