/*
 * Holds an auth id and token, read by Gson under their JSON keys and written back out by toString.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthBean extends JsonBean {
    @SerializedName("auth_id")
    private long authId;
    @SerializedName("auth_token")
    private long authToken;

    public long getAuthId() {
        return authId;
    }

    public void setAuthId(long authId) {
        this.authId = authId;
    }

    public long getAuthToken() {
        return authToken;
    }

    public void setAuthToken(long authToken) {
        this.authToken = authToken;
    }

    @Override
    public String toString() {
        // Builds the JSON by hand with the same keys as the annotations instead of using
        // JsonBean's Gson output; a JSONException gives an empty string.
        JSONObject authOb = new JSONObject();
        try {
            authOb.put("auth_id", authId);
            authOb.put("auth_token", authToken);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return authOb.toString();
    }
}
