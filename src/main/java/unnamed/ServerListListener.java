/*
 * Callback with one method for the loaded server list and one for the exception of a failed load.
 */
package unnamed;

import java.util.List;

/** What ServerListLoader hands on: the loaded servers with their display names, or the failure. */
public interface ServerListListener {
    void onServersLoaded(List<ServerInfo> servers);

    void onError(Exception e);
}
