/*
 * Reports fetch progress without acting on the result: debug logs depend on app.debuggable, every
 * failure gets a warning, and a non-fatal crash report is sent only when the device is online.
 */
package app.lanvilia.remoteconfig;

import android.util.Log;

import org.json.JSONObject;

/**
 * Used when a fetch is asked for without a listener. The fetcher has already cached the config,
 * so this only reports: logs when the app is debuggable, and a failure while online goes to the
 * crash reporter as a non-fatal.
 */
class RmConfigDefaultListener implements RmConfigListener {
    private static final String TAG = "RmConfig";

    private final RmConfigApp app;

    RmConfigDefaultListener(RmConfigApp app) {
        this.app = app;
    }

    @Override
    public void onFetching() {
        if (app.debuggable) {
            Log.d(TAG, "fetching " + app.getAppCode());
        }
    }

    @Override
    public void onFetchSuccess(JSONObject decodedData) {
        if (app.debuggable) {
            Log.d(TAG, "fetched " + decodedData);
        }
    }

    @Override
    public void onFetchFailure(Throwable error, int errorCode) {
        // Failures are logged whether or not the app is debuggable, with the code the fetcher
        // passed; the HTTP fetcher uses -1 when it got no response.
        Log.w(TAG, "fetch failed (" + errorCode + ")", error);
        RmConfigCrashlytics crashlytics = app.getCrashlytics();
        // An offline failure is not reported, and a null crash reporter also skips the report.
        if (crashlytics != null && app.networkHelper.isConnected()) {
            crashlytics.logNonFatal(error);
        }
    }
}
