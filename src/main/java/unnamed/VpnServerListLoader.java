/*
 * Works the same as VpnServerLoader(callback), since both pass false and so load the free list.
 */
package unnamed;

/** The home screen's loader of fetched servers: the free list. */
public class VpnServerListLoader extends VpnServerLoader {
    public VpnServerListLoader(ServerListCallback callback) {
        super(callback, false);
    }
}
