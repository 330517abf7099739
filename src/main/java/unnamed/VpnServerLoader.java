/*
 * Each load sends a new request carrying the app's package name as appId, a PayloadFactory body
 * and the current time in milliseconds as X-TIME. An answer that parses as a JSON object is stored
 * raw in SessionManager, and the list that vipList picks goes to callback.onLoaded. Any other
 * answer, and every network error, goes to callback.onError. Nothing here caches, retries or drops
 * overlapping requests.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.utils.APIUtils;
import valvinex.vpn.core.model.VpnServerInfo;

/**
 * Asks the server-list API (the request ServerListLoader sends), stores the answer and hands one
 * of its lists on: the free list here, the VIP list with the second list's loaders.
 */
public class VpnServerLoader {
    private final ServerLoadCallback callback;
    /**
     * Passed to ServerUtils.getServers to pick which of the answer's lists is handed on.
     */
    private final boolean vipList;

    public VpnServerLoader(ServerLoadCallback callback) {
        this(callback, false);
    }

    /**
     * Package-private, so only this package can choose the VIP list; the public constructor always
     * passes false.
     */
    VpnServerLoader(ServerLoadCallback callback, boolean vipList) {
        this.callback = callback;
        this.vipList = vipList;
    }

    public void start(Context context) {
        load(context);
    }

    public void load(final Context context) {
        ApiRequests.newRequest(APIUtils.getpmtInfo())
                .addParameter("appId", context.getPackageName()).setBody(PayloadFactory.create())
                .addHeader("X-TIME", System.currentTimeMillis() + "")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringResponseListener() {
                    @Override
                    public void onResponse(String json) {
                        ServerListResponse profile = null;
                        try {
                            // Only a non-empty body that starts with "{" is parsed, so an empty
                            // body, an HTML page or a bare array leaves profile null. A Gson
                            // failure on malformed JSON is swallowed and ends the same way.
                            if (!TextUtils.isEmpty(json) && json.startsWith("{")) profile = new Gson().fromJson(json, ServerListResponse.class);
                        } catch (RuntimeException ignored) {
                        }
                        if (profile == null) {
                            // The raw body goes into the message, so an unexpected answer can be
                            // read from the error.
                            callback.onError(new Exception("No server list: " + json));
                            return;
                        }
                        // Reached only after a successful parse; a failed answer never overwrites
                        // what was saved before.
                        new SessionManager(context).saveServerData(json);
                        // The callback gets a new ArrayList of its own, not the list that
                        // ServerUtils returns.
                        List<VpnServerInfo> servers = new ArrayList<>();
                        servers.addAll(ServerUtils.getServers(profile, vipList));
                        callback.onLoaded(servers);
                    }

                    @Override
                    public void onError(ANError error) {
                        callback.onError(error);
                    }
                });
    }
}
