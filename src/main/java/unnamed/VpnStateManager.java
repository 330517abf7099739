/*
 * The single instance has no fields. Both methods read VpnManager again on every call, so they
 * report the core as it is at that moment.
 */
package unnamed;

import valvinex.vpn.core.model.VpnServerInfo;

/** The VPN core's state as the app's tools read it. */
public class VpnStateManager {
    private static final VpnStateManager instance = new VpnStateManager();

    public static VpnStateManager getInstance() {
        return instance;
    }

    public static boolean isConnected() {
        return VpnManager.isConnected();
    }

    /** The server the core connects to, or null. */
    public VpnServerInfo getSelectedServer() {
        VpnManager manager = VpnManager.getInstance();
        // A null VpnManager.getInstance() gives null here instead of a NullPointerException.
        return manager == null ? null : manager.getCurrentServer();
    }
}
