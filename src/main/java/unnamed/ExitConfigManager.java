/*
 * Keeps one shared manager whose config the exit screen reads, plus short-lived managers that each
 * hold an activity and a config. show copies the config into the shared manager and opens the exit
 * screen; destroy clears it again.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import valvinex.exitad.StrategyExitActivity;

/**
 * Holds the config that the exit screen reads (getInstance().getConfig()). A screen creates its
 * own manager with create(activity, config), preloads it so that it becomes the config the exit
 * screen opens with, shows the exit screen over itself and destroys it.
 */
public class ExitConfigManager {
    /**
     * The request code that the activity's onActivityResult sees when the exit screen returns.
     */
    private static final int REQUEST_EXIT = 71;
    private static ExitConfigManager instance;

    private Activity activity;
    private ExitConfig config;

    public static synchronized ExitConfigManager getInstance() {
        if (instance == null) {
            instance = new ExitConfigManager();
        }
        return instance;
    }

    public ExitConfig getConfig() {
        return config;
    }

    /**
     * Ignores the manager it is called on and returns a new one, never the shared instance.
     */
    public ExitConfigManager create(Activity activity, ExitConfig config) {
        ExitConfigManager manager = new ExitConfigManager();
        manager.activity = activity;
        manager.config = config;
        return manager;
    }

    public void preload() {
        getInstance().config = config;
    }

    /**
     * Opens the exit screen with this config over the activity that created the manager.
     */
    public void show() {
        preload();
        activity.startActivityForResult(new Intent(activity, StrategyExitActivity.class), REQUEST_EXIT);
    }

    /**
     * Drops the activity, and the config too when the exit screen would still read it.
     */
    public void destroy() {
        // Cleared only while it is still this manager's config, so destroying an older manager
        // leaves a newer one's config in place.
        if (getInstance().config == config) {
            getInstance().config = null;
        }
        // show after destroy would use a null activity, so show must come first.
        activity = null;
    }
}
