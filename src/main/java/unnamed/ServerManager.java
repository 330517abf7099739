/*
 * Static shortcuts over VpnManager for the screens.
 */
package unnamed;

/** The server side of the VPN core as the screens read it. */
public class ServerManager {

    public static VpnManager getInstance() {
        return VpnManager.getInstance();
    }

    /** True when the core holds servers to connect to. */
    public static boolean isServerAvailable() {
        VpnManager manager = VpnManager.getInstance();
        // Reads only the free list; a missing manager or profile counts as no servers, since
        // ServerUtils turns a null profile into an empty list.
        return manager != null && !ServerUtils.getServers(manager.getProfile(), false).isEmpty();
    }
}
