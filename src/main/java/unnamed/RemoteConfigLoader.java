/*
 * Starts a remote config fetch only when RmConfigApp says one is needed, so load can run on every
 * start and does nothing while the cache is usable.
 */
package unnamed;

import android.content.Context;

import app.lanvilia.remoteconfig.RmConfigApp;
import app.lanvilia.remoteconfig.RmConfigListener;

/**
 * Asks RmConfigApp for a fetch when the cached config is missing, expired or incomplete. A null
 * listener leaves the result to RmConfigApp's default listener; RemoteConfig reads the cache, so
 * it serves the new values as soon as they are stored.
 */
public class RemoteConfigLoader {
    private final RmConfigListener listener;

    public RemoteConfigLoader(RmConfigListener listener) {
        this.listener = listener;
    }

    public void load(Context context) {
        // The context argument is not used; the decision rests wholly on RmConfigApp.mustFetch.
        if (RmConfigApp.mustFetch()) {
            RmConfigApp.fetch(listener);
        }
    }
}
