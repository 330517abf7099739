/*
 * Gives VpnConnectionManager's operations activity-lifecycle names: onStart resumes, onPause hides
 * the dialog, onStop stops, and onDestroy does the full teardown. The getters forward to the base
 * class.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/** The home screen's hold on the VPN core: VpnConnectionManager for one activity. */
public class FastVpnManager extends VpnConnectionManager {

    public FastVpnManager(Activity activity) {
        super(activity);
    }

    public FastServerInfo getCurrentServer() {
        return getCurrentProfile();
    }

    /** The server of the next connect; null lets the core pick one. */
    public void setServer(FastServerInfo server) {
        // The cast needs a ServerInfo; any other FastServerInfo throws ClassCastException, while
        // null passes through.
        connect((ServerInfo) server);
    }

    public void connect() {
        // Goes through the base class's delayed connect rather than connecting at once.
        connectDelayed();
    }

    public void onStart() {
        resume();
    }

    public void onPause() {
        hideDialog();
    }

    public void onStop() {
        stop();
    }

    public void onDestroy() {
        stop();
        hideDialog();
        unregisterListener();
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return onActivityResult(requestCode, resultCode, data);
    }

    public TrafficInfo getTrafficInfo() {
        return getTrafficStats();
    }

    public String getTimeUsed() {
        return getElapsedTime();
    }
}
