// Stand-in for firebase-iid's FirebaseInstanceId: an id made once per install and kept
// in the default Firebase app's preferences.
package com.google.firebase.iid;

import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

public final class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final SharedPreferences prefs;

    private FirebaseInstanceId(FirebaseApp app) {
        prefs = app.getApplicationContext().getSharedPreferences("firebase_iid", 0);
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId(FirebaseApp.getInstance());
        }
        return instance;
    }

    public synchronized String getId() {
        String id = prefs.getString("id", null);
        if (id == null) {
            // Random hex cut to 22 characters, unlike Firebase's base64-style ids derived from a
            // key pair.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }
}
