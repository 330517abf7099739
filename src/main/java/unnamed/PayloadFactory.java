/*
 * Serialises six DeviceInfo values into a JSON object and returns its UTF-8 bytes. Any exception
 * while building yields an empty array instead of being thrown, so callers must handle a
 * zero-length body.
 */
package unnamed;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** The body of the server-list request: the device facts the API chooses servers by. */
public class PayloadFactory {

    public static byte[] create() {
        try {
            JSONObject payload = new JSONObject()
                    .put("os", DeviceInfo.getAndroidVersion())
                    .put("sdk", DeviceInfo.getSdkVersion())
                    .put("model", DeviceInfo.getModel())
                    .put("manufacturer", DeviceInfo.getManufacturer())
                    .put("language", DeviceInfo.getLanguage())
                    .put("country", DeviceInfo.getCountryCode());
            return payload.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
