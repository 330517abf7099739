/*
 * One service instance at a time is reachable through sInstance, which onCreate sets and onDestroy
 * clears. sRunning is true only between a finished onStartCommand and the next close. Each
 * onStartCommand first closes any session already running, then builds the interface with
 * establish, turns the routes into int addresses and prefix lengths, and passes the file
 * descriptor to VpnHandlers.connect. stop, onRevoke and onDestroy all end in close, which
 * disconnects the engine before it closes the tunnel.
 */
package valvinex.vpn.core.fast.corelibs;

import android.content.Intent;
import android.net.IpPrefix;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

import unnamed.VpnConfig;
import unnamed.VpnManager;
import valvinex.vpn.core.VpnHandlers;

/**
 * The core's VpnService. Each start builds the tunnel interface from the VpnConfig that
 * VpnHandlers holds and hands it, with the server, to the native engine; stop() ends both.
 */
public class SimpleService extends VpnService {
    /**
     * The same address goes into the interface as a /32 and to the engine as its local address.
     */
    private static final String LOCAL_ADDRESS = "10.8.0.2";
    private static SimpleService sInstance;
    /**
     * Volatile so that isRunning on other threads sees the latest write.
     */
    private static volatile boolean sRunning;
    /**
     * Owned by this service; close is the only place that closes it and sets it back to null.
     */
    private ParcelFileDescriptor tunnel;

    public static SimpleService getInstance() {
        return sInstance;
    }

    public static boolean isRunning() {
        return sRunning;
    }

    /** Ends the native session and the service; does nothing when it isn't running. */
    public static void stop() {
        // Read once into a local so the null check and both calls use the same instance.
        SimpleService service = sInstance;
        if (service != null) {
            // close runs here at once and again in onDestroy; the second call finds tunnel already
            // null.
            service.close();
            service.stopSelf();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VpnConfig config = VpnHandlers.getInstance().getConfig();
        if (config == null) {
            // With no config there is nothing to build. START_NOT_STICKY keeps the system from
            // restarting the service on its own.
            stopSelf();
            // START_NOT_STICKY is returned only on this path.
            return START_NOT_STICKY;
        }
        // A new start replaces the running session, for example after a switch of server.
        close();
        // May be null, and the engine then gets -1 as its descriptor.
        tunnel = establish(config);
        int[] addresses = new int[config.routes.size()];
        int[] masks = new int[config.routes.size()];
        for (int i = 0; i < addresses.length; i++) {
            String[] route = config.routes.get(i).split("/");
            addresses[i] = ipv4(route[0]);
            masks[i] = Integer.parseInt(route[1]);
        }
        VpnManager manager = VpnManager.getInstance();
        VpnHandlers.getInstance().connect(tunnel == null ? -1 : tunnel.getFd(), LOCAL_ADDRESS, addresses, masks,
                config.start, config.limit, config.host + ":" + config.port, config.enabled,
                manager == null ? VpnManager.MODE_GLOBAL : manager.getMode());
        // Set only after connect returns, so an exception above leaves it false.
        sRunning = true;
        // The intent is never read; config comes from VpnHandlers. A sticky restart with a null
        // intent therefore still works as long as VpnHandlers holds a config.
        return START_STICKY;
    }

    private ParcelFileDescriptor establish(VpnConfig config) {
        try {
            Builder builder = new Builder().setSession(config.sessionName).setMtu(config.mtu).addAddress(LOCAL_ADDRESS, 32);
            for (String route : config.routes) {
                String[] parts = route.split("/");
                builder.addRoute(parts[0], Integer.parseInt(parts[1]));
            }
            // excludeRoute exists only from API 33, so on older systems excludedRoutes is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                for (String route : config.excludedRoutes) {
                    String[] parts = route.split("/");
                    builder.excludeRoute(new IpPrefix(InetAddress.getByName(parts[0]), Integer.parseInt(parts[1])));
                }
            }
            for (String dns : config.dnsServers) builder.addDnsServer(dns);
            // addAllowedApplication throws for a package that is not installed. The exception
            // reaches the catch below, so the whole tunnel is dropped, not just that app.
            addApplications(builder, config.allowedApps);
            if (config.configureIntent != null) builder.setConfigureIntent(config.configureIntent);
            // Android's establish returns null when the app has not been prepared with
            // VpnService.prepare.
            return builder.establish();
        } catch (Exception | LinkageError e) {
            // No tunnel interface on this host (it lacks the system's VPN parts): the engine runs
            // without one.
            return null;
        }
    }

    private void addApplications(Builder builder, List<String> apps) throws Exception {
        if (apps == null) return;
        for (String app : apps) builder.addAllowedApplication(app);
    }

    private static int ipv4(String address) {
        try {
            byte[] b = InetAddress.getByName(address).getAddress();
            return (b[0] & 0xff) << 24 | (b[1] & 0xff) << 16 | (b[2] & 0xff) << 8 | (b[3] & 0xff);
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Clears sRunning first and stops the engine before closing its file descriptor. It is safe to
     * repeat, because tunnel is nulled.
     */
    private void close() {
        sRunning = false;
        VpnHandlers.getInstance().disconnect();
        if (tunnel != null) {
            try {
                tunnel.close();
            } catch (IOException ignored) {
            }
            tunnel = null;
        }
    }

    @Override
    public void onRevoke() {
        // Android calls this when the VPN permission is taken away; stop ends the session and the
        // service.
        stop();
    }

    @Override
    public void onDestroy() {
        close();
        // Cleared after close so that getInstance stops returning a destroyed service.
        sInstance = null;
        super.onDestroy();
    }
}
