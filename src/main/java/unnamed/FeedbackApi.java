/*
 * Wraps one post per subscription in an RxJava Single, turning the networking library's string
 * callbacks into success or error.
 */
package unnamed;

import com.androidnetworking.error.ANError;
import com.google.gson.Gson;

import io.reactivex.Single;

import java.nio.charset.StandardCharsets;

/**
 * Posts feedback requests to one endpoint as JSON. The server's answer is the request's result;
 * a failed post ends it with the ANError. After shutdown() no answer is handed on.
 */
public class FeedbackApi {
    private final String endpoint;
    private final Gson gson = new Gson();
    /**
     * Volatile so that a shutdown set on one thread is seen in a callback on another.
     */
    private volatile boolean shutdown;

    public FeedbackApi(String endpoint) {
        this.endpoint = endpoint;
    }

    public Single<String> submit(final LinkOpener request) {
        // Single.create runs this on each subscribe, so subscribing twice posts twice.
        return Single.create(emitter -> ApiRequests.newRequest(endpoint)
                .setBody(gson.toJson(request).getBytes(StandardCharsets.UTF_8))
                .build()
                .getAsString(new StringResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        // After shutdown the Single gets neither success nor error, so subscribers
                        // need their own timeout or disposal.
                        if (!shutdown) emitter.onSuccess(response);
                    }

                    @Override
                    public void onError(ANError error) {
                        // tryOnError drops the error when the subscriber has already disposed,
                        // rather than passing it to RxJava's global error handler.
                        if (!shutdown) emitter.tryOnError(error);
                    }
                }));
    }

    public void shutdown() {
        shutdown = true;
    }
}
