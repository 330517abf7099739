/*
 * Keeps the parsed settings in one field guarded by the instance lock, and reloads through the
 * loader and parser only when the behavior rules out the cached value. IGNORE_CACHE_EXPIRATION
 * uses any cached value, and USE_CACHE uses one only if it has not expired at SettingsContext's
 * current time. Any other behavior always reloads. A failed load or parse returns null but leaves
 * the previously cached value in place.
 */
package unnamed;

import io.fabric.sdk.android.services.settings.SettingsCacheBehavior;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/** Parses the settings JSON that its loader gives, and keeps the result until it expires. */
public class CachingSettingsProvider implements SettingsProvider {
    private final SettingsContext context = new SettingsContext();
    private final SettingsParser parser;
    private final Callable<JSONObject> loader;
    private CachedSettings cached;

    public CachingSettingsProvider(SettingsParser parser, Callable<JSONObject> loader) {
        this.parser = parser;
        this.loader = loader;
    }

    @Override
    public CachedSettings getSettings() {
        return getSettings(SettingsCacheBehavior.USE_CACHE);
    }

    /** Null when no settings are cached for the behavior and none can be loaded. */
    @Override
    public synchronized CachedSettings getSettings(SettingsCacheBehavior behavior) {
        if (cached != null && (behavior == SettingsCacheBehavior.IGNORE_CACHE_EXPIRATION
                || behavior == SettingsCacheBehavior.USE_CACHE && !cached.isExpiredAt(context.getCurrentTimeMillis()))) {
            return cached;
        }
        try {
            cached = parser.parse(context, loader.call());
        } catch (Exception e) {
            return null;
        }
        return cached;
    }
}
