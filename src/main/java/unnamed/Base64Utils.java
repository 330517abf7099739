/*
 * Encodes a whole array to Base64 bytes in memory, using one shared Base64Encoder that keeps no
 * per-call state.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Base64Utils {

    private static final Encoder encoder = new Base64Encoder();

    public static byte[] encode(byte[] data) {
        // This is the exact output size, since each started 3-byte group yields 4 bytes: 4 input
        // bytes give 8.
        int len = (data.length + 2) / 3 * 4;
        ByteArrayOutputStream bOut = new ByteArrayOutputStream(len);

        try {
            encoder.encode(data, 0, data.length, bOut);
        } catch (IOException e) {
            throw new RuntimeException("exception encoding base64 string: " + e);
        }

        return bOut.toByteArray();
    }
}
