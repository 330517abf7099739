/*
 * Round-trips generated protobuf messages. A built VersionedKeyMessage must serialize and parse
 * back equal. A hand-written wire form of EnvelopeMessage must parse with its nested fields intact
 * and serialize back to the same bytes. The second test also shows that an enum number the enum
 * does not define survives parsing and writing.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.android.gms.internal.ads.zzdhg;
import com.google.android.gms.internal.ads.zzdii;
import com.google.protobuf.ByteString;

import org.junit.Test;

public class ProtoMessagesTest {

    @Test
    public void builtMessageIsWrittenAndParsedBackEqual() throws Exception {
        KeyInfoMessage keyInfo = KeyInfoMessage.newBuilder()
                .setSettings(SettingsMessage.getDefaultInstance())
                .setPrimaryBytes(ByteString.copyFromUtf8("primary"))
                .setSecondaryBytes(ByteString.copyFromUtf8("secondary"))
                .build();
        VersionedKeyMessage key = VersionedKeyMessage.newBuilder()
                .setKeyInfo(keyInfo)
                .setKeyBytes(ByteString.copyFrom(new byte[] {1, 2, 3}))
                .build();

        // Parsing the serialized bytes must give a message equal field for field, including the
        // nested key info.
        VersionedKeyMessage parsed = VersionedKeyMessage.parseFrom(key.toByteString());

        assertEquals(key, parsed);
        assertEquals("secondary", parsed.getKeyInfo().getSecondaryBytes().toStringUtf8());
    }

    @Test
    public void parsesNestedSettingsAndKeepsUnknownEnumNumbers() throws Exception {
        // envelope{settings{result{state: 7, payload: "ab"}, extras{}}}
        byte[] wire = {0x0a, 10, 0x0a, 6, 0x08, 7, 0x1a, 2, 'a', 'b', 0x12, 0};

        EnvelopeMessage envelope = EnvelopeMessage.parseFrom(ByteString.copyFrom(wire));

        ResultMessage result = envelope.getSettings().getResult();
        assertEquals("ab", result.getPayload().toStringUtf8());
        // A state number with no enum constant reads as UNRECOGNIZED, while the number itself is
        // kept.
        assertEquals(zzdii.UNRECOGNIZED, result.getState());
        // Status is absent from the wire, so it reads as the default, UNSPECIFIED.
        assertEquals(zzdhg.UNSPECIFIED, envelope.getSettings().getStatus());
        // Getting identical bytes back proves the unknown state number and the empty extras are
        // kept.
        assertArrayEquals(wire, envelope.toByteArray());
    }
}
