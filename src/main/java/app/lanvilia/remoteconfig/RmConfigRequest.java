/*
 * A mutable holder filled through setters and turned into the JSON body of a fetch. Fields never
 * set keep Java's defaults.
 */
package app.lanvilia.remoteconfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a fetch tells the remote-config server about the app asking.
 */
public class RmConfigRequest {
    private String appCode;
    private String packageName;
    private int versionCode;
    private String versionName;
    private String language;
    private long timestamp;

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    JSONObject toJson() throws JSONException {
        // org.json drops a key whose value is null, so an unset string is left out of the body
        // while unset numbers go as 0. For example, with only appCode "x" and versionCode 12 set,
        // the body is {"appCode":"x","versionCode":12,"timestamp":0}.
        return new JSONObject()
                .put("appCode", appCode)
                .put("packageName", packageName)
                .put("versionCode", versionCode)
                .put("versionName", versionName)
                .put("language", language)
                .put("timestamp", timestamp);
    }
}
