/*
 * Holds the settings that AboutActivity reads through ConsentHelper, chiefly its
 * ScreenEventListener, and supplies a logging listener when none is set.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public class ActivityConfig {
    private Class<? extends AboutActivity> activityClass = AboutActivity.class;
    private ScreenEventListener listener = null;

    public ActivityConfig() {}

    /**
     * Creates the logging fallback on first call and reuses it afterwards, so callers never
     * receive null.
     */
    public ScreenEventListener getListener() {
        if (listener == null) {
            listener = new LoggingListener();
        }
        return listener;
    }

    static class LoggingListener implements ScreenEventListener {
        @Override
        public void onScreenShown(String screen, Activity activity) {
            ConsentLog.debug("OnScreen: " + screen + " - Activity: " + activity.getClass().getName());
        }

        @Override
        public void onEvent(String event, View view) {
            ConsentLog.debug("Event: " + event + " - View: " + view.toString());
        }
    }
}
