package de.blinkt.openvpn.core;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for ics-openvpn's VpnStatus: tells the state listeners of each change of state. */
public class VpnStatus {

    public interface StateListener {
        void updateState(String state, String message, int localizedResId, ConnectionStatus level);
    }

    private static final List<StateListener> listeners = new ArrayList<>();

    public static synchronized void updateStateString(String state, String message, int localizedResId, ConnectionStatus level) {
        for (StateListener listener : new ArrayList<>(listeners)) {
            listener.updateState(state, message, localizedResId, level);
        }
    }

    public static synchronized void addStateListener(StateListener listener) {
        // Unlike ics-openvpn, which replays the last state to a new listener, this stub doesn't.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public static synchronized void removeStateListener(StateListener listener) {
        listeners.remove(listener);
    }
}
