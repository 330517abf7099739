/*
 * Callbacks for push-message handling: receipt, completion of its task, named events in between,
 * and any failure.
 */
package unnamed;

import app.lanvilia.vpnalytic.messaging.MessagePayload;

/** Told by PushMessageHandler about each push message and the task it runs. */
public interface ExecutionListener {
    void onReceived(MessagePayload messagePayload);

    void onExecuted(MessagePayload messagePayload);

    void onEvent(String eventName);

    void onError(Throwable throwable);
}
