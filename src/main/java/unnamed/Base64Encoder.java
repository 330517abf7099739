/*
 * Encodes bytes as standard Base64 with '=' padding, writing straight to an OutputStream and never
 * adding line breaks. Each full 3-byte group becomes four characters from encodeTable, and a 1- or
 * 2-byte tail is padded to four. decodeTable is the reverse map, filled from encodeTable at
 * construction.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class Base64Encoder implements Encoder {
	
	protected final byte[] encodeTable = { (byte) 'A', (byte) 'B', (byte) 'C',
			(byte) 'D', (byte) 'E', (byte) 'F', (byte) 'G', (byte) 'H',
			(byte) 'I', (byte) 'J', (byte) 'K', (byte) 'L', (byte) 'M',
			(byte) 'N', (byte) 'O', (byte) 'P', (byte) 'Q', (byte) 'R',
			(byte) 'S', (byte) 'T', (byte) 'U', (byte) 'V', (byte) 'W',
			(byte) 'X', (byte) 'Y', (byte) 'Z', (byte) 'a', (byte) 'b',
			(byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f', (byte) 'g',
			(byte) 'h', (byte) 'i', (byte) 'j', (byte) 'k', (byte) 'l',
			(byte) 'm', (byte) 'n', (byte) 'o', (byte) 'p', (byte) 'q',
			(byte) 'r', (byte) 's', (byte) 't', (byte) 'u', (byte) 'v',
			(byte) 'w', (byte) 'x', (byte) 'y', (byte) 'z', (byte) '0',
			(byte) '1', (byte) '2', (byte) '3', (byte) '4', (byte) '5',
			(byte) '6', (byte) '7', (byte) '8', (byte) '9', (byte) '+',
			(byte) '/' };

	protected byte padding;
	/**
	 * The 128 entries cover every ASCII byte value. Bytes not in encodeTable keep 0, the same
	 * value as 'A'.
	 */
	protected final byte[] decodeTable = new byte[128];

	/**
	 * create a standard Base64 encoder that does not chunk its output.
	 */
	public Base64Encoder() {
		padding = (byte) '=';

		initialiseDecodeTable();
	}


	protected void initialiseDecodeTable() {
		for (int i = 0; i < encodeTable.length; i++) {
			// Indexes by the character's byte value, so 'a' (97) maps to 26.
			decodeTable[encodeTable[i]] = (byte) i;
		}
	}

	/**
	 * encode the input data producing base 64 encoded output.
	 *
	 * @return the number of bytes produced.
	 */
	@Override
	public int encode(byte[] data, int off, int length, OutputStream out)
		throws IOException
	{
		// For example, length 7 gives modulus 1 and dataLength 6: two full groups, then one tail
		// byte.
		int modulus = length % 3;
		int dataLength = (length - modulus);
		int a1, a2, a3;

		for (int i = off; i < off + dataLength; i += 3) {
			a1 = data[i] & 0xff;
			a2 = data[i + 1] & 0xff;
			a3 = data[i + 2] & 0xff;

			// The 24 bits of a1, a2 and a3 are split into four 6-bit indices: the top 6 bits of
			// a1, then the low 2 of a1 with the top 4 of a2, then the low 4 of a2 with the top 2
			// of a3, then the low 6 of a3.
			out.write(encodeTable[(a1 >>> 2) & 0x3f]);
			out.write(encodeTable[((a1 << 4) | (a2 >>> 4)) & 0x3f]);
			out.write(encodeTable[((a2 << 2) | (a3 >>> 6)) & 0x3f]);
			out.write(encodeTable[a3 & 0x3f]);
		}

		/*
		 * process the tail end.
		 */
		int	b1, b2, b3;
		int	d1, d2;

		switch (modulus) {
		case 0: /* nothing left to do */
			break;
		case 1:
			d1 = data[off + dataLength] & 0xff;
			b1 = (d1 >>> 2) & 0x3f;
			// The lone byte's low 2 bits become the top of the second index and its other bits are
			// zero. Two '=' then stand for the two missing bytes.
			b2 = (d1 << 4) & 0x3f;

			out.write(encodeTable[b1]);
			out.write(encodeTable[b2]);
			out.write(padding);
			out.write(padding);
			break;
		case 2:
			d1 = data[off + dataLength] & 0xff;
			d2 = data[off + dataLength + 1] & 0xff;

			b1 = (d1 >>> 2) & 0x3f;
			b2 = ((d1 << 4) | (d2 >>> 4)) & 0x3f;
			b3 = (d2 << 2) & 0x3f;

			out.write(encodeTable[b1]);
			out.write(encodeTable[b2]);
			out.write(encodeTable[b3]);
			out.write(padding);
			break;
		}

        // Every started group costs 4 bytes, so length 7 gives (6/3)*4 + 4 = 12.
        return (dataLength / 3) * 4 + ((modulus == 0) ? 0 : 4);
    }

}
