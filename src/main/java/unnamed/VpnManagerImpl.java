/*
 * Holds one VpnManager from VpnManager.create and forwards listener, status and disconnect calls
 * to it. isConnected instead asks VpnManager's static state, so it gives the same answer for every
 * instance.
 */
package unnamed;

import android.content.Context;

import valvinex.vpn.core.fast.state.ConnectionState;

/** VpnManager2 on the VPN core. */
class VpnManagerImpl extends VpnManager2 {
    private final VpnManager core;

    VpnManagerImpl(Context context) {
        core = VpnManager.create(context);
    }

    @Override
    public void setListener(VpnListener listener) {
        core.addListener(listener);
    }

    @Override
    public boolean isConnected() {
        return VpnManager.isConnected();
    }

    @Override
    public ConnectionState getStatus() {
        return core.getStatus();
    }

    @Override
    public void disconnect() {
        core.disconnect();
    }
}
