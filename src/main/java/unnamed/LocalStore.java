/*
 * Static helpers over the stored server list answer and two preference flags. loadCachedProfile
 * memoizes the parse in static fields keyed by the exact JSON text, so repeated calls return the
 * same ServerListResponse object and any pings written into its servers survive. shouldRefresh
 * combines a "profile_outdated" flag, which callers set through setProfileOutdated, with the age
 * of the "profile_updated" timestamp, which markProfileUpdated writes. loadBundledServers and
 * createDefaultConfig seed first-run data, and each leaves existing state untouched when it has
 * nothing to add.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.InputStream;
import java.util.Scanner;

/** The server profile kept on the device: loaded from the stored answer, and when to renew it. */
public class LocalStore {
    /** Pings are measured again after this time even when the answer is unchanged. */
    private static final long PROFILE_LIFETIME = 60 * 60 * 1000L;
    /**
     * cachedJson and cachedProfile form one memo pair: the profile is always the parse of that
     * text, or null when the parse failed.
     */
    private static String cachedJson;
    private static ServerListResponse cachedProfile;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SessionManager.PREFS, Context.MODE_PRIVATE);
    }

    public static boolean hasStoredServers(Context context) {
        return new SessionManager(context).getServerData() != null;
    }

    /**
     * The profile of the stored answer, or null when none is stored or it can't be read. It is
     * parsed once per answer, so the pings measured on its servers stay with them.
     */
    public static synchronized ServerListResponse loadCachedProfile(Context context) {
        String json = new SessionManager(context).getServerData();
        // Parses only when the stored text differs from the last text parsed. Calls with unchanged
        // data skip Gson entirely.
        if (json != null && !json.equals(cachedJson)) {
            try {
                cachedProfile = new Gson().fromJson(json, ServerListResponse.class);
            } catch (RuntimeException e) {
                Logger.log("unreadable server data: " + e);
                cachedProfile = null;
            }
            // cachedJson is recorded even after a failure, so the same unreadable text is not
            // parsed again and keeps yielding null.
            cachedJson = json;
        }
        // When nothing is stored, null is returned, but the memo is kept for when the same text
        // comes back.
        return json == null ? null : cachedProfile;
    }

    /** True when the stored answer changed or the profile's pings are over an hour old. */
    public static boolean shouldRefresh(Context context) {
        SharedPreferences prefs = prefs(context);
        // The defaults make a fresh install refresh: outdated defaults to true and updated to 0.
        // Once updated at t, now = t + 3,600,001 ms exceeds the 3,600,000 ms lifetime, so it
        // refreshes.
        return prefs.getBoolean("profile_outdated", true)
                || System.currentTimeMillis() - prefs.getLong("profile_updated", 0) > PROFILE_LIFETIME;
    }

    public static void markProfileUpdated(Context context) {
        prefs(context).edit().putLong("profile_updated", System.currentTimeMillis()).apply();
    }

    public static void setProfileOutdated(Context context, boolean outdated) {
        prefs(context).edit().putBoolean("profile_outdated", outdated).apply();
    }

    /** Stores the servers that a build bundles (assets/servers.json); this one bundles none. */
    public static void loadBundledServers(Context context) {
        try (InputStream in = context.getAssets().open("servers.json")) {
            // The "\\A" delimiter makes the whole stream a single token. An empty file makes
            // next() throw, which the catch handles.
            new SessionManager(context).saveServerData(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            Logger.log("no bundled servers");
        }
    }

    /** Saves the default session allowance when none is stored yet. */
    public static void createDefaultConfig(Context context) {
        // Writes only when no profile is stored, so a saved allowance is never overwritten.
        if (PrefsStore.getSessionProfile(context) == null) {
            SessionProfile profile = new SessionProfile();
            profile.setLimit(PrefsStore.getDefaultLimit(context));
            PrefsStore.saveSessionProfile(context, profile);
        }
    }
}
