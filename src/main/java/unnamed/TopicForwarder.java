/*
 * Works as an Rx Consumer. For each topic it first tells the listener the topic is in progress,
 * then asks Firebase messaging to subscribe. Once the task completes, it reports either success or
 * the task's exception for that same topic.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.Executor;

import io.reactivex.functions.Consumer;

/** Subscribes each topic with Firebase messaging and tells the listener how it went. */
final class TopicForwarder implements Consumer<String> {
    /**
     * Runs each command at once on the calling thread, so the completion callback arrives on
     * whichever thread finishes the Task.
     */
    private static final Executor DIRECT = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
    private final AppSettings settings;
    private final AppSettings.Listener listener;

    TopicForwarder(AppSettings settings, AppSettings.Listener listener) {
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public void accept(final String topic) {
        listener.onProgress(topic);
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(DIRECT, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    listener.onSuccess(topic);
                } else {
                    listener.onFailure(topic, task.getException());
                }
            }
        });
    }
}
