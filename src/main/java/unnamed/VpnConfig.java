/*
 * Bare public fields with no checks; SimpleService reads them on every start to build the tunnel
 * interface and hand the rest to the engine.
 */
package unnamed;

import android.app.PendingIntent;

import java.util.ArrayList;
import java.util.List;

/** What SimpleService needs to build the tunnel to one server; VpnManager fills it in. */
public class VpnConfig {
    public String sessionName;
    public PendingIntent configureIntent;
    public List<String> dnsServers = new ArrayList<>();
    public String host;
    public int port;
    public List<String> routes = new ArrayList<>();
    public List<String> excludedRoutes = new ArrayList<>();
    public int mtu;
    public long start;
    public long limit;
    /**
     * Null puts every app through the tunnel.
     */
    public List<String> allowedApps;
    public boolean enabled;
    public int protocol;
}
