/*
 * Loads exactly as VpnServerLoader does, with the constructor flag fixed to true.
 */
package unnamed;

/** The home screen's loader of fallback servers: the VIP list. */
public class BackupServerListLoader extends VpnServerLoader {
    public BackupServerListLoader(ServerListCallback callback) {
        super(callback, true);
    }
}
