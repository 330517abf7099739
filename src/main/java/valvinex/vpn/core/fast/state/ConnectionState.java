/*
 * Declaration order sets each constant's ordinal, so reordering changes ordinal() values.
 */
package valvinex.vpn.core.fast.state;

/** The states of the VPN core, as VpnManager reports them. */
public enum ConnectionState {
    IDLE,
    CONNECTING,
    CONNECTED,
    ERROR,
    FAIL,
    DISCONNECT
}
