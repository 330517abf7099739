/*
 * On each preference change, subscribes AppSettings' topics again if the flag is set and either
 * the token differs from the one last subscribed or the changed key is the topics key. Emitted
 * topics are ignored and failures are only logged.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Subscribes AppSettings' topics once a push token is stored, and again when the token or the
 * topics change.
 */
final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final AppSettings settings;
    private String subscribedToken;

    PrefsChangeListener(AppSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        String token = settings.getToken();
        // Example: an unchanged token with key "x" is skipped, an unchanged token with keyTopics
        // subscribes again, and a new token subscribes and is remembered. getToken must not return
        // null here, because equals is called on it.
        if (!settings.isFlagSet() || (token.equals(subscribedToken) && !AppSettings.keyTopics.equals(key))) {
            return;
        }
        subscribedToken = token;
        settings.subscribe(settings.getTopics(), settings.listener).subscribe(new Consumer<String>() {
            @Override
            public void accept(String topic) {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                Log.w("AppSettings", "topic subscription failed", e);
            }
        });
    }
}
