/*
 * Tests connectivity by fetching a file from up to three servers at once and reporting the first
 * good answer. loadPingUrls must run before start: it builds the URLs from the VpnManager profile,
 * sorted as VIP or free servers to match the current server. start resets state and launches one
 * PingTask per URL. Each task answers on the thread that called start, where a body of exactly
 * "signal!\n" means success. The listener hears one outcome and is then dropped, and failure is
 * reported only once every URL has failed.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConnectionChecker {

    /**
     * Holds URL strings. It stays null until loadPingUrls runs and is empty after a load error.
     */
    private JSONArray pingUrls;

    /**
     * Keyed by URL, so its size counts distinct failed URLs. allHostsFailed compares that size
     * with pingUrls.length().
     */
    private volatile  Map<String,Boolean> failedHosts;
    private volatile Map<String,Boolean> reachableHosts;
    /**
     * Set from outside through setCancelled and checked as each answer arrives. Cancelling after
     * start turns the next answer into a conn_cancel error.
     */
    private boolean cancelled = false;
    private boolean connected = false;

    public interface Listener {
        void onSuccess();
        void onError(String errorCode, int httpStatus, String message);
    }

    /**
     * Nulled after the first reported outcome, so later answers reach no one. setListener must be
     * called again before another start.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {

        // The maps are reused and cleared, so each start begins with no recorded failures.
        if (failedHosts == null)
            failedHosts = new HashMap<String, Boolean>();
        failedHosts.clear();
        if (reachableHosts == null)
            reachableHosts = new HashMap<String, Boolean>();
        reachableHosts.clear();
        connected = false;

        // This one error covers an empty list, a failed profile load and loadPingUrls never having
        // been called.
        if (pingUrls == null || pingUrls.length() == 0) {
            if (listener != null) {
                listener.onError("conn_fail", -1, "servers is null");
            }
            return;
        }

        for (int i = 0; i <pingUrls.length(); i++) {
            try {
                // An exception from getString or pingHost stops launching further pings and
                // reports conn_fail at once.
                String host = pingUrls.getString(i);
                pingHost(host);
                if (connected)
                    break;
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onError("conn_fail", -1, null);
                }
                break;
            }
        }
    }

    private void pingHost(String host) {
        PingTask task = new PingTask(host);
        task.setCallback(new AsyncTaskBase.Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object obj) {
                // This runs on the thread that called start, because the task's Handler was
                // created there.
                if (isCancelled()) {
                    if (listener != null) {
                        listener.onError("conn_cancel", -1, null);
                        listener = null;
                    }
                }
                else if (TextUtils.equals((String)obj, "signal!\n")) {
                    connected = true;
                    reachableHosts.put(host, true);
                    // Nulling the listener after onSuccess means a second host answering later
                    // triggers no further call.
                    if (listener != null && !cancelled && connected) {
                        listener.onSuccess();
                        listener = null;
                    }
                }
                else {
                    failedHosts.put(host, false);
                    // With three URLs, the error fires only on the third failure, and never if an
                    // earlier host succeeded and set connected.
                    if (allHostsFailed() && !cancelled && !connected) {
                        if (listener != null) {
                            listener.onError("conn_fail", -1, null);
                            listener = null;
                        }
                    }
                }
            }

            @Override
            public void onFailure() {
                // Reached only when requestPing yields null. Request exceptions become "invalid"
                // and arrive in onSuccess instead.
                if (!isCancelled()) {
                    failedHosts.put(host, false);
                    if (allHostsFailed() && !cancelled && !connected) {
                        if (listener != null) {
                            listener.onError("conn_fail", -1, null);
                            listener = null;
                        }
                    }
                }
                else {
                    if (listener != null) {
                        listener.onError("conn_cancel", -1, null);
                        listener = null;
                    }
                }
            }
        });
        task.start();
    }

    class PingTask extends AsyncTaskBase {

        private String host;

        PingTask(String host) {
            this.host = host;
        }

        @Override
        public Object doInBackground() {
            return requestPing();
        }

        /**
         * Runs on the worker thread. Any exception becomes "invalid", which never matches the
         * expected body.
         */
        public String requestPing() {
            try {
                SimpleHttpClient http = SimpleHttpClient.getInstance();
                return http.get(host, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "invalid";
        }
    }

    private boolean allHostsFailed() {
        return failedHosts.size() == pingUrls.length();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void loadPingUrls() {
        try {
            // Reset first, so a profile without servers leaves null. A parse error leaves an empty
            // array, and start then reports the same "servers is null" error.
            pingUrls = null;
            JSONObject pingData = buildPingUrls();
            if (pingData != null) {
                pingUrls = pingData.getJSONArray("ping_url");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            pingUrls = new JSONArray();
        }
    }

    private JSONObject buildPingUrls() {
        VpnManager m = VpnManager.getInstance();
        ServerListResponse p = m.getProfile();
        if (p == null || p.getServers() == null || p.getServers().size() <= 0) {
            return null;
        }

        try {
            // If getCurrentServer() or its server is null, the NullPointerException is caught
            // below and null is returned.
            ServerInfo lastConnectedNode = m.getCurrentServer().server;
            JSONObject data = new JSONObject();
            JSONArray urls = new JSONArray();
            List<ServerInfo> nodes = lastConnectedNode.isVip()
                ? ServerUtils.sortVipServers(p, ServerUtils.now())
                : ServerUtils.sortFreeServers(p, ServerUtils.now());
            for (ServerInfo node : nodes) {
                String host = node.getHost();
                String url = String.format(Locale.US, "http://%s:81/hello.txt", host);
                urls.put(url);
                // Only the first three servers in sorted order are pinged.
                if (urls.length() >= 3)
                    break;
            }
            data.put("ping_url", urls);
            return data;
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }
}
