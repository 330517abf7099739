/*
 * Sends one asynchronous OkHttp request per fetch. fetch builds a POST from RmConfigRequest.toJson
 * and enqueues it. On a 2xx answer it parses the body, stores it with cache.put, and only then
 * posts onFetchSuccess to the main thread. Every failure goes through fail with an error code,
 * whether it comes from building the call, from the network or from the response. cancel acts on
 * the last call made, which is kept in a volatile field shared across threads.
 */
package app.lanvilia.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Posts the request as JSON to the remote-config server and keeps a successful answer in the
 * cache before the listener hears of it. The server's base address is the setting
 * {@value #SERVER_SETTING}. Listener calls arrive on the main thread.
 */
public class RmConfigHttpFetcher implements RmConfigFetcher {
    static final String SERVER_SETTING = "standin.url";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final RmConfigCache cache;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds only the most recent call, so after a second fetch cancel stops only the newer one.
     */
    private volatile Call call;

    public RmConfigHttpFetcher(RmConfigCache cache) {
        this.cache = cache;
    }

    @Override
    public void fetch(RmConfigRequest request, final RmConfigListener listener) {
        // Runs on the caller's thread before any request exists, unlike the other listener calls,
        // which are posted.
        listener.onFetching();
        // Building can throw, for example when the setting is unset and "/remote-config" is not an
        // absolute URL, or when toJson fails. Either failure is reported with code -1.
        try {
            call = client.newCall(new Request.Builder()
                    .url(System.getProperty(SERVER_SETTING, "") + "/remote-config")
                    .post(RequestBody.create(JSON, request.toJson().toString()))
                    .build());
        } catch (Exception e) {
            fail(listener, e, -1);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, e, -1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Read before the status check so that an error message can quote the body.
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + ": " + body);
                    }
                    final JSONObject data = new JSONObject(body);
                    // Stored before the listener is told, so a listener that reads the cache
                    // already sees the new config.
                    cache.put(data);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFetchSuccess(data);
                        }
                    });
                } catch (Exception e) {
                    // Parse or cache errors carry the HTTP code: a 500 answer reports 500, and a
                    // 200 whose body is not JSON reports 200. Network failures use -1.
                    fail(listener, e, response.code());
                } finally {
                    // Releases the connection on every path, including exceptions.
                    response.close();
                }
            }
        });
    }

    /**
     * Every failure is posted to the main thread, even one raised synchronously in fetch, so the
     * listener hears of it after fetch returns.
     */
    private void fail(final RmConfigListener listener, final Throwable error, final int code) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFetchFailure(error, code);
            }
        });
    }

    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
