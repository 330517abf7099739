/*
 * Turns an HTTP method, a URL and an optional string body into an OkHttp request.
 */
package unnamed;

import io.fabric.sdk.android.services.network.HttpMethod;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Builds the HTTP requests of the API calls. */
public class RequestFactory {
    public Request buildHttpRequest(HttpMethod method, String url, String body) {
        return new Request.Builder()
                .url(url)
                .method(method.name(), body == null ? null : RequestBody.create(null, body))
                .build();
    }
}
