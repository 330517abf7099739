package unnamed;

/** The "Server 2" tab's loader: the VIP list. */
public class ServerLoader2 extends VpnServerLoader {
    public ServerLoader2(ServerLoadCallback callback) {
        super(callback, true);
    }
}
