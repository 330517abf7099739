/*
 * Abstract base for an API call that keeps the parts of one HTTP request and has RequestFactory
 * turn them into an OkHttp Request each time a subclass asks for it.
 */
package unnamed;

import io.fabric.sdk.android.services.network.HttpMethod;
import okhttp3.Request;

public abstract class ApiCall implements ApiService {
    /**
     * Shared with subclasses; this class itself never reads it.
     */
    protected final SdkComponent component;
    private final String apiUrl;
    private final String configuration;
    private final RequestFactory requestFactory;
    private final HttpMethod method;

    public ApiCall(SdkComponent component, String apiUrl, String configuration, RequestFactory requestFactory, HttpMethod method) {
        this.component = component;
        this.apiUrl = apiUrl;
        this.configuration = configuration;
        this.requestFactory = requestFactory;
        this.method = method;
    }

    /** The request of this call: its method to apiUrl, with the configuration as its body. */
    protected Request getHttpRequest() {
        return requestFactory.buildHttpRequest(method, apiUrl, configuration);
    }
}
