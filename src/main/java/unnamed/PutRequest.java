package unnamed;

import io.fabric.sdk.android.services.network.HttpMethod;

public class PutRequest extends ApiCall {
    public PutRequest(SdkComponent appData, String apiUrl, String configuration, RequestFactory apiKey) {
        super(appData, apiUrl, configuration, apiKey, HttpMethod.PUT);
    }
}
