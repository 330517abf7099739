/*
 * Gives typed reads of one named JSON object inside the cached config. Every read blocks on the
 * cache's Single and looks the path up again.
 */
package app.lanvilia.remoteconfig;

import android.content.Context;

import org.json.JSONObject;

/**
 * One section of the cached config, named by its path. It reads the cache on each call, so it
 * follows every fetch.
 */
public class RmConfigNode {
    private final RmConfigCache cache;
    private final String path;

    public RmConfigNode(Context context, String path) {
        this.cache = context == null ? null : new RmConfigCache(context);
        this.path = path;
    }

    private JSONObject values() {
        // Blocks until the cache emits. A cache error, a null context, or a path that is absent or
        // not an object all end in an empty object, so reads return their defaults.
        JSONObject node = cache == null ? null
                : cache.get().onErrorReturnItem(new JSONObject()).blockingGet().optJSONObject(path);
        return node == null ? new JSONObject() : node;
    }

    public boolean isEmpty() {
        return values().length() == 0;
    }

    public boolean has(String key) {
        return values().has(key);
    }

    public String getString(String key, String defaultValue) {
        return values().optString(key, defaultValue);
    }
}
