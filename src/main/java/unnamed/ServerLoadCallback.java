/*
 * onLoaded forwards to onSuccess by default, so a loader calls onLoaded and an implementation may
 * override either one; overriding onLoaded bypasses onSuccess.
 */
package unnamed;

import java.util.List;

import valvinex.vpn.core.model.VpnServerInfo;

/** What VpnServerLoader hands on; a caller overrides onLoaded or onSuccess. */
public interface ServerLoadCallback {
    default void onLoaded(List<VpnServerInfo> servers) {
        onSuccess(servers);
    }

    default void onSuccess(List<VpnServerInfo> servers) {
    }

    void onError(Throwable e);
}
