/*
 * Round-trips bytes through Base64Util in both its alphabets and text through AesCodec with its
 * built-in key. It also pins how each one treats input it cannot decode.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Base64AndAesTest {

    @Test
    public void base64UtilRoundTripsInBothAlphabets() {
        byte[] data = {(byte) 0xfb, (byte) 0xff, 0x10, 0};

        // With true, the output uses '-' and '_' and drops padding; with false, it uses '+' and
        // '/' and pads to a multiple of four.
        assertEquals("-_8QAA", Base64Util.encode(data, true));
        assertEquals("+/8QAA==", Base64Util.encode(data, false));
        assertArrayEquals(data, Base64Util.decode("-_8QAA", true));
        assertArrayEquals(data, Base64Util.decode("+/8QAA==", false));
    }

    @Test
    public void base64UtilRejectsTextThatDecodesToNothing() {
        // A lone space decodes to no bytes, which decode reports by throwing rather than by
        // returning an empty array.
        assertThrows(IllegalArgumentException.class, () -> Base64Util.decode(" ", false));
    }

    @Test
    public void aesCodecRoundTripsWithItsKey() {
        String cipherText = AesCodec.encrypt("connect to server 12");

        assertNotEquals("connect to server 12", cipherText);
        assertEquals("connect to server 12", AesCodec.decrypt(cipherText));
    }

    @Test
    public void aesCodecAnswersEmptyForTextItCannotDecrypt() {
        // Input that cannot be decrypted gives an empty string instead of an exception.
        assertEquals("", AesCodec.decrypt("AAAA"));
    }
}
