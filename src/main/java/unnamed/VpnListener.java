/*
 * Every callback has an empty body, so any call a listener does not override is dropped. The
 * server callbacks carry a ServerHolder, onStatusChanged the core's ConnectionState, and
 * onPreflightStateChanged a loading flag.
 */
package unnamed;

import valvinex.vpn.core.fast.state.ConnectionState;

/** What VpnManager tells its listeners; each listener overrides what it needs. */
public interface VpnListener {
    default void onPermissionRequired() {
    }

    default void onAlreadyRunning() {
    }

    default void onConnecting() {
    }

    default void onUnsupported() {
    }

    default void onServerChanged(ServerHolder server) {
    }

    default void onServerSwitched(ServerHolder server) {
    }

    default void onConnected(ServerHolder server) {
    }

    default void onStatusChanged(ConnectionState state) {
    }

    default void onPreflightStateChanged(boolean loading) {
    }

    default void onDisconnected() {
    }

    default void onFailed() {
    }

    default void onError() {
    }
}
