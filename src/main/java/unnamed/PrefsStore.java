/*
 * Static accessors over one private SharedPreferences file, "vpn_core". Every write uses apply, so
 * a read right after it sees the new in-memory value. Traffic totals are stored as baselines of
 * VpnHandlers' counters and are worked out on each read. The default limit, allowed apps,
 * reconnect, restricted and country info keys are only read in this class.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.Set;

import valvinex.vpn.core.VpnHandlers;

/**
 * The VPN core's stored settings and session values: connection start, traffic baseline,
 * session allowance, last connection, reconnect settings and the device's id.
 */
public class PrefsStore {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("vpn_core", Context.MODE_PRIVATE);
    }

    /** 0 while an attempt runs, the connect time once connected, -1 after a disconnect. */
    public static long getConnectionStart(Context context) {
        // Returns -1 when the key is absent, so a cleared start reads the same as a disconnect.
        return prefs(context).getLong("connection_start", -1);
    }

    public static void setConnectionStart(Context context, long time) {
        prefs(context).edit().putLong("connection_start", time).apply();
    }

    /**
     * Stores the current wall-clock time in milliseconds.
     */
    public static void markConnectionStart(Context context) {
        setConnectionStart(context, System.currentTimeMillis());
    }

    public static void clearConnectionStart(Context context) {
        prefs(context).edit().remove("connection_start").apply();
    }

    /** Bytes received since markTrafficStart, 0 when no session is counted. */
    public static long getDownloadedBytes(Context context) {
        return traffic(context, 1, "traffic_received");
    }

    public static long getUploadedBytes(Context context) {
        return traffic(context, 0, "traffic_sent");
    }

    /**
     * index picks the counter from getStat: 0 is sent and 1 is received, matching
     * markTrafficStart. Example: baseline 1000 and counter 1500 give 500. A counter of 800 after a
     * reset is clamped to 0. A missing baseline (-1) gives 0.
     */
    private static long traffic(Context context, int index, String key) {
        long base = prefs(context).getLong(key, -1);
        return base < 0 ? 0 : Math.max(0, VpnHandlers.getInstance().getStat()[index] - base);
    }

    public static void markTrafficStart(Context context) {
        // Both counters come from one getStat snapshot, so sent and received share the same
        // moment.
        long[] stat = VpnHandlers.getInstance().getStat();
        prefs(context).edit().putLong("traffic_sent", stat[0]).putLong("traffic_received", stat[1]).apply();
    }

    public static void clearTraffic(Context context) {
        prefs(context).edit().remove("traffic_sent").remove("traffic_received").apply();
    }

    public static SessionProfile getSessionProfile(Context context) {
        SharedPreferences prefs = prefs(context);
        // Presence is decided by the limit key alone; if the start key is missing, it reads as 0.
        if (!prefs.contains("session_limit")) return null;
        SessionProfile profile = new SessionProfile();
        profile.setStart(prefs.getLong("session_start", 0));
        profile.setLimit(prefs.getLong("session_limit", 0));
        return profile;
    }

    public static void saveSessionProfile(Context context, SessionProfile profile) {
        // Writes start and limit together, and the presence of the limit is what getSessionProfile
        // checks.
        prefs(context).edit().putLong("session_start", profile.getStart()).putLong("session_limit", profile.getLimit()).apply();
    }

    /** The allowance of a new session in bytes; 0 is none. */
    public static long getDefaultLimit(Context context) {
        return prefs(context).getLong("default_limit", 0);
    }

    /** Apps that alone go through the VPN; null: all apps. */
    public static Set<String> getAllowedApps(Context context) {
        return prefs(context).getStringSet("allowed_apps", null);
    }

    /** The time to wait before reconnecting to the last server without a check; 0: always check. */
    public static int getReconnectTimeout(Context context) {
        return prefs(context).getInt("reconnect_timeout", 0);
    }

    public static boolean isReconnectDisabled(Context context) {
        return prefs(context).getBoolean("reconnect_disabled", false);
    }

    /** True when the app may only use enabled servers (older systems). */
    public static boolean isRestricted(Context context) {
        return prefs(context).getBoolean("restricted", false);
    }

    public static void saveLastConnection(Context context, int mode, ServerHolder server) {
        // Stores the mode, and only the holder's server field serialised to JSON with Gson.
        // loadLastServer reads that field back as a ServerInfo.
        prefs(context).edit().putInt("last_mode", mode).putString("last_server", new Gson().toJson(server.server)).apply();
    }

    /** The server of the last connection, or null before the first. */
    public static ServerInfo loadLastServer(Context context) {
        String json = prefs(context).getString("last_server", null);
        return json == null ? null : new Gson().fromJson(json, ServerInfo.class);
    }

    /**
     * True once saveLastConnection has run, since it is the only method here that writes
     * last_server.
     */
    public static boolean hasConnected(Context context) {
        return prefs(context).contains("last_server");
    }

    public static String loadDeviceId(Context context) {
        // Returns null until saveDeviceId has stored an id.
        return prefs(context).getString("device_id", null);
    }

    public static void saveDeviceId(Context context, String deviceId) {
        prefs(context).edit().putString("device_id", deviceId).apply();
    }

    /** The stored country lookup (with "countryCode"), or null. */
    public static JSONObject loadCountryInfo(Context context) {
        // A stored value that fails to parse yields null, the same as no stored value.
        try {
            String json = prefs(context).getString("country_info", null);
            return json == null ? null : new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }
}
