package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Replacement for Fast Android Networking (AndroidNetworking: initialize, get and its request
 * builder) on OkHttp. Answers reach the listener on the main thread. When the setting
 * standin.url holds a base address, every request goes there with its own path and query.
 */
public final class AnalyticsInitializer {
    private static OkHttpClient client;

    public static void init(Context context, OkHttpClient config) {
        client = config;
    }

    public static Request get(String url) {
        return new Request("GET", url);
    }

    static synchronized OkHttpClient client() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    static HttpUrl target(String url) {
        HttpUrl target = HttpUrl.get(url);
        String base = System.getProperty("standin.url");
        if (base == null || base.isEmpty()) return target;
        HttpUrl standIn = HttpUrl.get(base);
        return target.newBuilder().scheme(standIn.scheme()).host(standIn.host()).port(standIn.port()).build();
    }

    public static final class Request {
        private final String method;
        private final String url;
        private final Map<String, String> parameters = new LinkedHashMap<>();
        private final Map<String, String> headers = new LinkedHashMap<>();
        private byte[] body = new byte[0];

        Request(String method, String url) {
            this.method = method;
            this.url = url;
        }

        public Request addParameter(String key, String value) {
            parameters.put(key, value);
            return this;
        }

        public Request addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public Request setBody(byte[] body) {
            this.body = body;
            return this;
        }

        /** Requests run as they come; the priority is accepted for the callers' sake. */
        public Request setPriority(Priority priority) {
            return this;
        }

        public Request build() {
            return this;
        }

        public void getAsString(StringResponseListener listener) {
            send(listener, false);
        }

        public void getAsResponseAndString(StringResponseListener listener) {
            send(listener, true);
        }

        private void send(final StringResponseListener listener, final boolean withResponse) {
            final Handler main = new Handler(Looper.getMainLooper());
            okhttp3.Request request;
            try {
                HttpUrl.Builder target = target(url).newBuilder();
                for (Map.Entry<String, String> p : parameters.entrySet()) target.addQueryParameter(p.getKey(), p.getValue());
                okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(target.build());
                for (Map.Entry<String, String> h : headers.entrySet()) builder.addHeader(h.getKey(), h.getValue());
                RequestBody requestBody = method.equals("GET") ? null : RequestBody.create(MediaType.get("application/octet-stream"), body);
                request = builder.method(method, requestBody).build();
            } catch (IllegalArgumentException e) {
                main.post(() -> listener.onError(new ANError(e)));
                return;
            }
            client().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    main.post(() -> listener.onError(new ANError(e)));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String text = response.body() == null ? "" : response.body().string();
                    main.post(() -> {
                        if (!response.isSuccessful()) {
                            listener.onError(new ANError(response.code(), text));
                        } else if (withResponse) {
                            // Fast Android Networking hands this listener the OkHttp Response;
                            // here it gets a ServerResponse built without it.
                            listener.onResponse(new ServerResponse(), text);
                        } else {
                            listener.onResponse(new NetworkResponse(), text);
                        }
                    });
                }
            });
        }
    }
}
