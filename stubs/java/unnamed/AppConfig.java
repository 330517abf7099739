package unnamed;

import okhttp3.OkHttpClient;

/**
 * Replacement (with AnalyticsInitializer) for Fast Android Networking's set-up: the OkHttp client
 * that the requests and the image loader share.
 */
public class AppConfig {
    private final OkHttpClient client;

    public AppConfig(OkHttpClient client) {
        this.client = client;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
