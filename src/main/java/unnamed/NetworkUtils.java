package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * False when the service is missing or there is no active network. A network that is still
     * connecting counts as unavailable.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();

        return (info != null && info.isConnected());
    }

    /**
     * Whether the network is up and, when probe is set, the current VPN server answers its probe
     * ("signal!\n" from http://host:81/hello.txt).
     */
    public static boolean isReachable(Context context, boolean probe) {
        if (!isNetworkAvailable(context)) {
            return false;
        }
        VpnManager manager = VpnManager.getInstance();
        if (!probe || manager == null || manager.getCurrentServer() == null) {
            return true;
        }
        try {
            return "signal!\n".equals(SimpleHttpClient.getInstance().get(manager.getCurrentServer().server.getProbeUrl(), null));
        } catch (Exception e) {
            return false;
        }
    }

    /** Older systems reconnect when the network went away under the VPN. */
    public static boolean shouldReconnect(Context context) {
        return !isNetworkAvailable(context);
    }
}
