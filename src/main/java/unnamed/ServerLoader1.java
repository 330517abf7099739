package unnamed;

/** The "Server 1" tab's loader: the free list. */
public class ServerLoader1 extends VpnServerLoader {
    public ServerLoader1(ServerLoadCallback callback) {
        super(callback, false);
    }
}
