/*
 * Singleton that maps message codes to MessageTask classes. handleMessage wraps the message data
 * in a MessagePayload, reports receipt, then looks up the task class and constructs it
 * reflectively. It runs the task either on the calling thread or on one background thread, and
 * reports onExecuted afterwards. A lookup or construction failure goes to onError and ends
 * handling.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.lanvilia.vpnalytic.messaging.MessagePayload;

/** Runs the task registered under a push message's code. */
public final class PushMessageHandler {
    private static final PushMessageHandler instance = new PushMessageHandler();
    private final Map<String, Class<? extends MessageTask>> tasks = new HashMap<>();
    /**
     * A single thread runs background tasks one at a time, in the order they arrive.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private ExecutionListener listener;

    public static PushMessageHandler getInstance() {
        return instance;
    }

    public synchronized PushMessageHandler registerTask(String code, Class<? extends MessageTask> task) {
        tasks.put(code, task);
        return this;
    }

    public PushMessageHandler setListener(ExecutionListener listener) {
        this.listener = listener;
        return this;
    }

    public void handleMessage(Context context, RemoteMessage remoteMessage) {
        final MessagePayload payload = new MessagePayload(remoteMessage.getData());
        if (listener != null) {
            listener.onReceived(payload);
        }
        final MessageTask task;
        try {
            Class<? extends MessageTask> type;
            synchronized (this) {
                // Reads the map under the same lock as registerTask, so registrations made on
                // other threads are seen.
                type = tasks.get(payload.getCode());
            }
            if (type == null) {
                throw new IllegalArgumentException("No task registered for code " + payload.getCode());
            }
            // Each task class needs a public constructor taking (Context, MessagePayload);
            // otherwise getConstructor throws and onError is called.
            task = type.getConstructor(Context.class, MessagePayload.class).newInstance(context, payload);
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(e);
            }
            return;
        }
        Runnable run = new Runnable() {
            @Override
            public void run() {
                task.execute();
                if (listener != null) {
                    listener.onExecuted(payload);
                }
            }
        };
        // When runOnService is true, the task runs synchronously here. An exception from execute
        // then reaches the caller, and onExecuted is skipped.
        if (task.runOnService()) {
            run.run();
        } else {
            worker.execute(run);
        }
    }
}
