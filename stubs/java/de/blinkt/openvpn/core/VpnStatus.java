package de.blinkt.openvpn.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ics-openvpn's VpnStatus: keeps the last state and tells the state listeners of
 * each change (a listener added later hears the last state at once).
 */
public class VpnStatus {

    public interface StateListener {
        void updateState(String state, String message, int localizedResId, ConnectionStatus level);
    }

    private static final List<StateListener> listeners = new ArrayList<>();
    private static String lastState;
    private static String lastMessage;
    private static int lastResId;
    private static ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;

    public static synchronized void updateStateString(String state, String message, int localizedResId, ConnectionStatus level) {
        lastState = state;
        lastMessage = message;
        lastResId = localizedResId;
        lastLevel = level;
        for (StateListener listener : new ArrayList<>(listeners)) {
            listener.updateState(state, message, localizedResId, level);
        }
    }

    public static synchronized void addStateListener(StateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            if (lastState != null) listener.updateState(lastState, lastMessage, lastResId, lastLevel);
        }
    }

    public static synchronized void removeStateListener(StateListener listener) {
        listeners.remove(listener);
    }
}
