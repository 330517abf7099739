/*
 * Seeds the app's cached remote config and starts RemoteConfig from it, so tests get config values
 * without any fetch.
 */
package testing;

import android.content.Context;

import app.lanvilia.remoteconfig.RmConfigCache;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RemoteConfig;

/** The app's stored state for a test: a remote config as if it had been fetched. */
public final class Prefs {
    private Prefs() {
    }

    /** Caches the values as the fetched config's first section and starts RemoteConfig on it. */
    public static void remoteConfig(Context context, JSONObject values) throws JSONException {
        // The values go under the key "0"; init comes after put so that it finds the cached entry.
        new RmConfigCache(context).put(new JSONObject().put("0", values));
        RemoteConfig.init(context);
    }
}
