/*
 * Passes false as VpnServerLoader's second argument; everything else comes from the base class.
 */
package unnamed;

/** The "Server 1" tab's loader: the free list. */
public class FreeServerLoader extends VpnServerLoader {
    public FreeServerLoader(ServerLoadCallback callback) {
        super(callback, false);
    }
}
