/*
 * Receives fetch callbacks: a start notice, decoded JSON on success, or an error code.
 */
package app.lanvilia.remoteconfig;

import org.json.JSONObject;

public interface RmConfigListener {
    void onFetching();

    void onFetchSuccess(JSONObject decodedData);

    void onFetchFailure(Throwable error, int errorCode);
}
