/*
 * Turns ServerListListener's ServerInfo list into the FastServerInfo list the home screen takes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** ServerListLoader's listener in the form the home screen takes it. */
public interface FastServerListCallback extends ServerListListener {
    void onLoaded(List<FastServerInfo> servers);

    @Override
    default void onServersLoaded(List<ServerInfo> servers) {
        // A new list is needed because a List<ServerInfo> is not a List<FastServerInfo>.
        onLoaded(new ArrayList<FastServerInfo>(servers));
    }
}
