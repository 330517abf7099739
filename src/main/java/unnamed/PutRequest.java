/*
 * An ApiCall fixed to HTTP PUT that passes its other arguments unchanged to the base constructor.
 */
package unnamed;

import io.fabric.sdk.android.services.network.HttpMethod;

public class PutRequest extends ApiCall {
    public PutRequest(SdkComponent component, String apiUrl, String configuration, RequestFactory requestFactory) {
        super(component, apiUrl, configuration, requestFactory, HttpMethod.PUT);
    }
}
