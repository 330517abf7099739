package testing;

import android.content.Context;

import app.lanvilia.remoteconfig.RmConfigApp;
import app.lanvilia.remoteconfig.RmConfigCache;
import app.utils.AppPreference;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.util.ReflectionHelpers;

import unnamed.RemoteConfig;

/** The app's stored state for a test: fresh preferences, and a remote config as if it had been fetched. */
public final class Prefs {
    private Prefs() {
    }

    /** The preferences singleton of an earlier test holds that test's application: start over. */
    public static AppPreference fresh(Context context) {
        ReflectionHelpers.setStaticField(AppPreference.class, "mInstance", null);
        return AppPreference.get(context);
    }

    /** Caches the values as the fetched config's first section and starts RemoteConfig on it. */
    public static void remoteConfig(Context context, JSONObject values) throws JSONException {
        ReflectionHelpers.setStaticField(RmConfigApp.class, "instance", null);
        RmConfigApp.initialize(new RmConfigApp.Options(context).appCode("test"));
        new RmConfigCache(context).put(new JSONObject().put("0", values));
        RemoteConfig.init(context);
    }
}
