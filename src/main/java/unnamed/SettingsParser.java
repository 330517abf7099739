/*
 * Contract for building a CachedSettings snapshot from a settings context and a JSON object,
 * failing with JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsParser {
    CachedSettings parse(SettingsContext context, JSONObject json) throws JSONException;
}
