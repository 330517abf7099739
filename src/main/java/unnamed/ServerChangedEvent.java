/*
 * Carries exactly one of two server types, chosen by the constructor used; the other field stays
 * null.
 */
package unnamed;

import valvinex.vpn.core.model.VpnServerInfo;

/**
 * Posted on the event bus when the home screen changes its server: a VpnServerInfo in normal
 * mode, a FastServerInfo in fast mode.
 */
public class ServerChangedEvent {
    private VpnServerInfo server;
    private FastServerInfo fastServer;

    public ServerChangedEvent(VpnServerInfo server) {
        this.server = server;
    }

    public ServerChangedEvent(FastServerInfo fastServer) {
        this.fastServer = fastServer;
    }

    /**
     * Null for an event built from a VpnServerInfo, so a reader checks before use.
     */
    public FastServerInfo getFastServer() {
        return fastServer;
    }
}
