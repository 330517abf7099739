/*
 * Gson-mapped reply carrying a result string and an access token, both printed by toString.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class TokenResponse {
    @SerializedName("result")
    private String result;
    @SerializedName("access_token")
    private String accessToken;

    public String getResult() {
        return result;
    }

    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String toString() {
        // Prints both values inside single quotes, so a null shows as 'null'.
        return "TokenRespond{" +
                "result='" + result + '\'' +
                ", accessToken='" + accessToken + '\'' +
                '}';
    }
}
