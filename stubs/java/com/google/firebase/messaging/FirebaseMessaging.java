// Stand-in for firebase-messaging's FirebaseMessaging: keeps the topics subscribed to.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        // Completes at once, while Firebase's task waits for the server to confirm the
        // subscription.
        return Tasks.forResult(null);
    }

    public Set<String> getSubscribedTopics() {
        return new LinkedHashSet<>(topics);
    }
}
