/*
 * Bridges AppSettings' subscription callbacks to the log, reading the current topic count from the
 * AppSettings it was built with.
 */
package unnamed;

import android.util.Log;

/** AppSettings' own subscription listener: logs each topic's outcome. */
final class ListenerAdapter implements AppSettings.Listener {
    private final AppSettings settings;

    ListenerAdapter(AppSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onProgress(String topic) {
        Log.d("AppSettings", "subscribing " + topic);
    }

    @Override
    public void onSuccess(String topic) {
        // The count is the size of the topic list at the moment this topic succeeds.
        Log.d("AppSettings", "subscribed " + topic + " of " + settings.getTopics().size());
    }

    @Override
    public void onFailure(String topic, Exception e) {
        Log.w("AppSettings", "could not subscribe " + topic, e);
    }
}
