/*
 * Stores the server-list JSON in the private "vpn_session" preferences and reads it back.
 * getServerData gives null until saveServerData has run, and useOldServers gives true while its
 * key is absent.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The stored answer of the server-list API, which the next refresh of the profile reads. */
public class SessionManager {
    static final String PREFS = "vpn_session";
    private final SharedPreferences prefs;

    public SessionManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void saveServerData(String json) {
        // One editor writes both keys and applies them together, so new JSON is never stored
        // without profile_outdated set to true.
        prefs.edit().putString("server_data", json).putBoolean("profile_outdated", true).apply();
    }

    public String getServerData() {
        return prefs.getString("server_data", null);
    }

    /** Whether the free ("old") list is shown before the VIP list. */
    public boolean useOldServers() {
        return prefs.getBoolean("use_old_servers", true);
    }
}
