// Stand-in for firebase-analytics' FirebaseAnalytics: keeps the events it is given, in
// order, instead of sending them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final List<Map.Entry<String, Bundle>> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(new AbstractMap.SimpleImmutableEntry<>(name, params == null ? new Bundle() : new Bundle(params)));
    }

    /**
     * Not part of Firebase's FirebaseAnalytics; hands back a copy of the events logged so far.
     */
    public synchronized List<Map.Entry<String, Bundle>> getLoggedEvents() {
        return new ArrayList<>(events);
    }
}
