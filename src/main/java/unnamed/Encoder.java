/*
 * Contract for writing an encoded form of data[off, off+length) to a stream and returning how many
 * bytes were written.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Interface for classes that encode bytes to an output stream.
 */
public interface Encoder {
	
	public int encode(byte[] data, int off, int length, OutputStream out) throws IOException;
	
}
