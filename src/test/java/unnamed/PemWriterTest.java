/*
 * Writes a PemObject with one header through PemWriter and checks the layout: a begin line, the
 * header lines, a blank line, the Base64 body wrapped at 64 characters, and an end line.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class PemWriterTest {

    @Test
    public void writesHeadersAndBase64BodyIn64CharacterLines() throws Exception {
        byte[] content = new byte[100];
        for (int i = 0; i < content.length; i++) {
            // Multiplying by 7 and casting to byte wraps past 127, which gives varied byte values.
            content[i] = (byte) (i * 7);
        }
        PemObject pem = new PemObject("TEST BLOCK", Arrays.asList(new Header("Proc-Type", "4,ENCRYPTED")), content);
        StringWriter out = new StringWriter();
        PemWriter writer = new PemWriter(out);
        writer.writeObject(pem);
        writer.close();

        List<String> lines = Arrays.asList(out.toString().split(System.getProperty("line.separator")));
        assertEquals("-----BEGIN TEST BLOCK-----", lines.get(0));
        assertEquals("Proc-Type: 4,ENCRYPTED", lines.get(1));
        assertEquals("", lines.get(2));
        List<String> body = lines.subList(3, lines.size() - 1);
        // 100 bytes take 136 Base64 characters (34 groups of four), which wrap as 64, 64 and 8.
        assertEquals(Arrays.asList(64, 64, 8), body.stream().map(String::length).collect(Collectors.toList()));
        assertEquals("-----END TEST BLOCK-----", lines.get(lines.size() - 1));
        // Joining the body lines and decoding them must give back the exact content.
        assertArrayEquals(content, Base64.getDecoder().decode(String.join("", body)));
    }
}
