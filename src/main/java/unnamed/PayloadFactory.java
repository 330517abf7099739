package unnamed;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** The body of the server-list request: the device facts the API chooses servers by. */
public class PayloadFactory {

    public static byte[] create() {
        try {
            JSONObject payload = new JSONObject()
                    .put("os", DeviceInfo2.getAndroidVersion())
                    .put("sdk", DeviceInfo2.getSdkVersion())
                    .put("model", DeviceInfo2.getModel())
                    .put("manufacturer", DeviceInfo2.getManufacturer())
                    .put("language", DeviceInfo2.getLanguage2())
                    .put("country", DeviceInfo2.getCountryCode());
            return payload.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
