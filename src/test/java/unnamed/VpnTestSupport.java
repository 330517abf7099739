package unnamed;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import valvinex.vpn.core.VpnHandlers;
import valvinex.vpn.core.fast.corelibs.SimpleService;
import valvinex.vpn.core.fast.state.ConnectionState;

/** Shared set-up of the VPN tests: fresh core singletons, the stand-in server and its server list. */
public final class VpnTestSupport {
    private static ServiceController<SimpleService> service;

    /** The core keeps process-wide singletons, which each test starts without. */
    public static void reset() throws Exception {
        set(VpnManager.class, "instance", null);
        set(VpnManager.class, "status", ConnectionState.IDLE);
        set(VpnConnectionManager.class, "instance", null);
        set(SimpleService.class, "sInstance", null);
        set(SimpleService.class, "sRunning", false);
        set(LocalStore.class, "cachedJson", null);
        VpnHandlers.getInstance().disconnect();
        EventBus.getDefault().removeAllStickyEvents();
        service = null;
        StandInServer.start();
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The stand-in's answer to the server-list request. */
    public static String answer() throws Exception {
        URL url = new URL(System.getProperty(StandInServer.URL_PROPERTY) + "/servers?appId=" + RuntimeEnvironment.getApplication().getPackageName());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(PayloadFactory.create());
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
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

    /** Runs the main looper (its clock too) and lets background work go on until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    /** Lets about a second of looper time and background work pass. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Plays the system's part: runs each start of SimpleService that the app asked for. */
    public static int runStartedServices() {
        int starts = 0;
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (intent.getComponent() == null || !SimpleService.class.getName().equals(intent.getComponent().getClassName())) continue;
            if (service == null) service = Robolectric.buildService(SimpleService.class, intent).create();
            service.withIntent(intent).startCommand(0, ++starts);
        }
        return starts;
    }
}
