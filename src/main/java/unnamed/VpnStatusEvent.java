/*
 * Immutable value. code is stored but has no getter, so subscribers can read only state and
 * message.
 */
package unnamed;

/**
 * The VPN state posted (sticky) on the event bus: 0 not connected, 1 connected, 2 connecting;
 * the message names the state.
 */
public class VpnStatusEvent {
    /**
     * One of 0, 1 or 2 as listed above; the constructor does not check the value.
     */
    private final int state;
    private final int code;
    private final String message;

    public VpnStatusEvent(int state, int code, String message) {
        this.state = state;
        this.code = code;
        this.message = message;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
