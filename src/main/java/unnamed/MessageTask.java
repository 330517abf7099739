/*
 * Base for push work: a subclass keeps the payload, does its work in execute, and chooses its
 * thread through runOnService.
 */
package unnamed;

import android.content.Context;

import app.lanvilia.vpnalytic.messaging.MessagePayload;

/**
 * A push task, registered under a code with PushMessageHandler and made for each message that names
 * that code.
 */
public abstract class MessageTask {
    protected final MessagePayload messagePayload;

    /**
     * The context is not stored; a subclass that needs it must keep its own reference.
     */
    public MessageTask(Context context, MessagePayload messagePayload) {
        this.messagePayload = messagePayload;
    }

    public abstract void execute();

    /** True runs the task at once on the messaging service's thread, false on a worker thread. */
    public boolean runOnService() {
        return false;
    }
}
