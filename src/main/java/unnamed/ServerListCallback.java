package unnamed;

/** The home screen's name for VpnServerLoader's callback. */
public interface ServerListCallback extends ServerLoadCallback {
}
