/*
 * Carries a single connected flag. It is set by the chained setConnected and is false until set.
 */
package unnamed;

/**
 * Posted on the event bus when the device's network comes or goes.
 */
public class NetworkStateEvent {
    private boolean connected;

    public NetworkStateEvent setConnected(boolean connected) {
        this.connected = connected;
        return this;
    }

    public boolean isConnected() {
        return connected;
    }
}
