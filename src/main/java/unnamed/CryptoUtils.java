/*
 * encrypt() and decrypt() are inverses over UTF-8. The encoded text is a single unwrapped line,
 * and decrypt() throws on text that is not valid Base64.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** The encoding of the files FileUtils writes: Base64 of the UTF-8 text. */
public class CryptoUtils {
    public static String encrypt(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decrypt(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
