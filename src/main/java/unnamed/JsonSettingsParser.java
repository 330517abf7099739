/*
 * Turns the settings JSON into a CachedSettings that holds the features, the app data, the
 * versions and an absolute expiry time. Any missing key or wrong type throws JSONException, and no
 * partial result is returned.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads settings JSON: cacheDuration (seconds from now), version, versionCode, and the objects
 * features and app, whose keys are the field names of FeatureSettings and AppData. The other
 * sections hold no values and stay null.
 */
public class JsonSettingsParser implements SettingsParser {
    @Override
    public CachedSettings parse(SettingsContext context, JSONObject json) throws JSONException {
        // getJSONObject and the typed getters throw rather than default, so every listed key is
        // required.
        JSONObject f = json.getJSONObject("features");
        FeatureSettings features = new FeatureSettings(f.getInt("sampleRate"), f.getInt("maxRetries"),
                f.getInt("retryDelay"), f.getInt("timeout"), f.getInt("limit"), f.getBoolean("enabled"),
                f.getInt("batchSize"));
        JSONObject a = json.getJSONObject("app");
        AppData appData = new AppData(a.getString("name"), a.getString("iconUrl"), a.getString("description"),
                a.getBoolean("enabled"), a.getString("url"), a.getBoolean("active"), a.getString("label"));
        // Expiry is an absolute time. With now 1,000,000 ms and cacheDuration 3600, expiresAt is
        // 1,000,000 + 3,600,000 = 4,600,000.
        long expiresAt = context.getCurrentTimeMillis() + json.getLong("cacheDuration") * 1000;
        // The null arguments are the sections this parser does not read.
        return new CachedSettings(expiresAt, null, features, appData, null, null, null,
                json.getInt("version"), json.getInt("versionCode"));
    }
}
