/*
 * A singleton release checker. init stores the Config, and getInstance returns it, or null before
 * init. check sends an asynchronous GET and funnels every outcome through deliver to a
 * ReleaseCheckCallback on the main thread. A 204 means no update, a 2xx body gives a ReleaseInfo
 * from its versionCode, and anything else is an error. The second check adapts this to an
 * UpdateCheckListener. isUpdateAvailable compares a result with the installed versionCode, and the
 * static cancel reaches the last call through the shared instance.
 */
package net.valvinex.common.latestrelease;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import unnamed.ReleaseCheckCallback;
import unnamed.ReleaseInfo;
import unnamed.UpdateCheckListener;

/**
 * Asks the release server (base address in the setting {@value #SERVER_SETTING}) for the latest
 * release of this package, with the app key of the Config, and tells whether it is newer than
 * the installed version. Results arrive on the main thread.
 */
public final class LatestRelease {
    static final String SERVER_SETTING = "standin.url";
    private static final String TAG = "LatestRelease";

    /**
     * Volatile, so an instance set by init on one thread is seen by getInstance and cancel on
     * others.
     */
    private static volatile LatestRelease instance;

    private final Config config;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds only the latest call, so after a new check cancel stops only that one.
     */
    private volatile Call call;

    private LatestRelease(Config config) {
        this.config = config;
    }

    public static void init(Context context, Config config) {
        // The context is not used, and each call replaces any earlier instance.
        instance = new LatestRelease(config);
    }

    public static LatestRelease getInstance() {
        return instance;
    }

    public void check(Context context, final ReleaseCheckCallback callback) {
        HttpUrl url = HttpUrl.parse(System.getProperty(SERVER_SETTING, "") + "/latest-release");
        // HttpUrl.parse returns null instead of throwing when the string is not an absolute
        // http(s) URL, for example "/latest-release" when the setting is unset. That error reaches
        // the callback synchronously on the caller's thread, unlike every other outcome.
        if (url == null) {
            callback.onError(new IOException("no release server"));
            return;
        }
        call = client.newCall(new Request.Builder().url(url.newBuilder()
                .addQueryParameter("package", context.getPackageName())
                .addQueryParameter("key", config.appKey)
                .build()).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call ends here with an IOException. It is dropped so that the
                // callback hears nothing after cancel.
                if (!call.isCanceled()) {
                    deliver(callback, null, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Read in full before the status checks so the body can be logged and quoted
                    // in an error.
                    String body = response.body().string();
                    if (config.debug) {
                        Log.d(TAG, response.code() + " " + body);
                    }
                    // Checked before isSuccessful because 204 is itself a 2xx code, and its empty
                    // body would fail the JSON parse below.
                    if (response.code() == 204) {
                        deliver(callback, null, null);
                    } else if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + ": " + body);
                    } else {
                        // A body that is not JSON, or that has no integer versionCode, throws and
                        // is reported as an error.
                        deliver(callback, new ReleaseInfo(new JSONObject(body).getInt("versionCode")), null);
                    }
                } catch (Exception e) {
                    deliver(callback, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final ReleaseCheckCallback callback, final ReleaseInfo info, final Throwable error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The two nullable values pick the callback: an error wins, and otherwise no info
                // means no update. For example, (null, null) from a 204 gives onNoUpdate.
                if (error != null) {
                    callback.onError(error);
                } else if (info == null) {
                    callback.onNoUpdate();
                } else {
                    callback.onResult(info);
                }
            }
        });
    }

    public void check(Context context, final UpdateCheckListener listener) {
        // Called synchronously, before the request is enqueued.
        listener.onCheckStarted();
        check(context, new ReleaseCheckCallback() {
            @Override
            public void onNoUpdate() {
                // No update reaches the listener as a null release, so onReleaseLoaded must accept
                // null.
                listener.onReleaseLoaded(null);
            }

            @Override
            public void onResult(ReleaseInfo info) {
                listener.onReleaseLoaded(info);
            }

            @Override
            public void onError(Throwable error) {
                listener.onCheckFailed(error);
            }
        });
    }

    /**
     * Whether the release is newer than the installed version.
     */
    public static boolean isUpdateAvailable(Context context, ReleaseInfo info) {
        try {
            // A null release is never an update. A release versionCode of 42 against an installed
            // 41 is an update; against 42 it is not.
            return info != null && info.getVersionCode()
                    > context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Cancels a running check, so that no result reaches a closed screen.
     */
    public static void cancel() {
        // Copied to a local so that a concurrent init cannot swap the instance between the null
        // check and its use.
        LatestRelease latestRelease = instance;
        if (latestRelease != null && latestRelease.call != null) {
            latestRelease.call.cancel();
        }
    }

    public static class Config {
        private final String appKey;
        private final boolean debug;

        /**
         * @param appKey the key sent with each check
         * @param debug  whether answers are logged
         */
        public Config(String appKey, boolean debug) {
            this.appKey = appKey;
            this.debug = debug;
        }
    }
}
