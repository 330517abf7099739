/*
 * Adapts ServerListListener: the default onServersLoaded passes the list unchanged to onSuccess,
 * so implementers supply onSuccess for it.
 */
package unnamed;

import java.util.List;

/** ServerListLoader's listener in the form the super-fast list takes it. */
public interface SuperFastLoadCallback extends ServerListListener {
    void onSuccess(List<ServerInfo> servers);

    @Override
    default void onServersLoaded(List<ServerInfo> servers) {
        onSuccess(servers);
    }
}
