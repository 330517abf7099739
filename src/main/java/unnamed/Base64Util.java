package unnamed;

import android.util.Base64;

public final class Base64Util {

  /**
   * Encodes the input byte array into a Base64 string.
   *
   * @param input byte array to encode into String format.
   * @param webSafe Flag to determine if a websafe alphabet should be used
   */
  public static String encode(byte[] input, boolean webSafe) {
    // NO_WRAP keeps the output on one line.
    int flags = Base64.NO_WRAP;
    if (webSafe) {
      // The URL-safe alphabet uses '-' and '_' instead of '+' and '/', and '=' padding is dropped.
      // The single byte 0 encodes as "AA" rather than "AA==".
      flags = flags | Base64.URL_SAFE | Base64.NO_PADDING;
    }
    return Base64.encodeToString(input, flags);
  }

  /**
   * Decode input string into a byte array. Input can be websafe or default format.
   *
   * @param input String to decode into a byte array.
   * @param webSafe Flag to determine if a websafe alphabet should be used
   * @throws IllegalArgumentException if a non-empty input decodes to nothing
   */
  public static byte[] decode(String input, boolean webSafe) throws IllegalArgumentException {
    // Must match the flag used when encoding, or the input may not decode.
    int flags = Base64.NO_WRAP;
    if (webSafe) {
      flags = flags | Base64.URL_SAFE | Base64.NO_PADDING;
    }
    byte[] output = Base64.decode(input, flags);

    // A non-empty input that yields no bytes could not be decoded.
    if (output.length == 0 && input.length() > 0) {
      throw new IllegalArgumentException("Unable to decode " + input);
    }
    return output;
  }
}
