/*
 * Writes PEM text: a BEGIN line with the type, then optional "Name: value" header lines and a
 * blank line, then the content as Base64 in lines of at most 64 characters, then an END line.
 * Everything passes through BufferedWriter, so callers must flush or close before the wrapped
 * Writer sees it.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;

/**
 * A generic PEM writer.
 */
public class PemWriter extends BufferedWriter {

    /**
     * Base constructor.
     *
     * @param out output stream to use.
     */
    public PemWriter(Writer out) {
        super(out);

        String nl = System.getProperty("line.separator");
        if (nl != null) {
            newLineLength = nl.length();
        } else {
            newLineLength = 2;
        }
    }

    private final int newLineLength;
    /**
     * A reused line buffer whose length, 64, sets the Base64 line width.
     */
    private char[] buf = new char[64];

    /**
     * Writes the {@link PemGenerator PemGenerator} object to the stream of this
     * object.
     *
     * @param obj pem object to write.
     *
     * @throws java.io.IOException if an I/O error occurs.
     */
    public void writeObject(PemGenerator obj) throws IOException {

        PemObject o = obj.generate();
        writeBegin(o.getType());

        if (!o.getHeaders().isEmpty()) {
            for (Object aO : o.getHeaders()) {
                // Every header must be a Header, or this cast throws ClassCastException.
                Header h = (Header) aO;
                write(h.getName());
                write(": ");
                write(h.getValue());
                newLine();
            }

            // The blank line separating headers from the body is written only when headers exist.
            newLine();
        }

        writeEncoded(o.getContent());
        writeEnd(o.getType());
    }

    private void writeEncoded(byte[] bytes)
        throws IOException {
        bytes = Base64Utils.encode(bytes);

        // Base64 output is ASCII, so the byte-to-char cast is exact. For example, 100 encoded
        // bytes give lines of 64 and 36 characters, while empty content gives no lines, so END
        // directly follows BEGIN.
        for (int i = 0; i < bytes.length; i += buf.length) {
            int index = 0;

            while (index != buf.length) {
                if ((i + index) >= bytes.length) {
                    break;
                }
                buf[index] = (char) bytes[i + index];
                index++;
            }

            write(buf, 0, index);
            newLine();
        }
    }

    private void writeBegin(String objectType) throws IOException {
        write("-----BEGIN " + objectType + "-----");
        newLine();
    }

    private void writeEnd(String objectType) throws IOException {
        write("-----END " + objectType + "-----");
        newLine();
    }
}
