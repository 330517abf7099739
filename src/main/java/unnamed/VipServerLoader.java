/*
 * Fixes the second VpnServerLoader argument to true and passes the callback on unchanged.
 */
package unnamed;

/** The "Server 2" tab's loader: the VIP list. */
public class VipServerLoader extends VpnServerLoader {
    public VipServerLoader(ServerLoadCallback callback) {
        super(callback, true);
    }
}
