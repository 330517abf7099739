/*
 * Turns a string into Base64 AES ciphertext and back. The public encrypt and decrypt run the
 * private chain string, UTF-8 bytes, AES/CBC/PKCS5Padding, Base64, or its reverse. They catch
 * every exception, so callers only ever get a string, with "" standing for failure. Both
 * directions rebuild the same IV and key from the same constant on every call, so text encrypted
 * here decrypts here only while the two constants in encryptBytes and decryptBytes match.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Provides AES encryption/decryption and Base64 encoding/decoding.
 */
public class AesCodec {
	
	/***
	 * Encrypts the given plain text using AES algorithm.
	 * @param plainText
	 * @return Cipher text in Base64 encoding, empty string on error.
	 */
	public static String encrypt(String plainText) {
		// A successful encryption is never empty, because even "" pads to one 16-byte block. An
		// empty result therefore always means an exception was caught here, including one from a
		// null plainText.
		try {
			return encryptToBase64(plainText);
		}
		catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/***
	 * Decrypts the given cipher text using AES algorithm;
	 * @param cipherText
	 * @return Plain text, or empty string on error.
	 */
	public static String decrypt(String cipherText) {
		// Here "" is ambiguous: it is returned both on failure and when the decrypted plaintext
		// was itself "".
		try {
			return decryptFromBase64(cipherText);
		}
		catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
    private static byte[] encryptBytes(byte[] textBytes) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // This must equal the constant in decryptBytes. Changing only one makes every later
        // decrypt fail its padding check and return "".
        final String SECRET_KEY = "YOUR_SECRET_KEY";

        // The IV is the MD5 digest and the key the SHA-256 digest of the same secret
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(SECRET_KEY.getBytes());
        // MD5 yields 16 bytes, exactly the AES block size that CBC needs for its IV.
        byte[] iv = md.digest();

        // A fresh instance is needed because the algorithm changes. SHA-256 yields 32 bytes, so
        // the cipher runs as AES-256.
        md = MessageDigest.getInstance("SHA-256");
        md.update(SECRET_KEY.getBytes());
        byte[] key = md.digest();

        return encryptAes(iv, key, textBytes);
    }

    private static byte[] encryptAes(byte[] iv, byte[] key, byte[] txtBytes) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        // PKCS5Padding always adds 1 to 16 bytes, so 5 input bytes give 16 output bytes and 16
        // give 32.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);

        byte[] cryptoText = cipher.doFinal(txtBytes);
        return cryptoText;
    }

    private static byte[] decryptBytes(byte[] cryptoTxt) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // This is rebuilt exactly as in encryptBytes, so that decryptAes inverts encryptAes.
        final String SECRET_KEY = "YOUR_SECRET_KEY";

        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(SECRET_KEY.getBytes());
        byte[] iv = md.digest();

        md = MessageDigest.getInstance("SHA-256");
        md.update(SECRET_KEY.getBytes());
        byte[] key = md.digest();

        return decryptAes(iv, key, cryptoTxt);
    }

    private static byte[] decryptAes(byte[] iv, byte[] key, byte[] cryptoTxt) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
        // doFinal checks and strips the padding. A wrong key or altered ciphertext usually fails
        // here with BadPaddingException, and a length that is not a multiple of 16 gives
        // IllegalBlockSizeException.
        byte[] txtBytes = cipher.doFinal(cryptoTxt);
        return txtBytes;
    }

    private static String encryptToBase64(String textString) throws InvalidAlgorithmParameterException, InvalidKeyException
            , NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        // UTF-8 is used here and in decryptFromBase64, so non-ASCII text round-trips exactly.
        byte[] textBytes = textString.getBytes(StandardCharsets.UTF_8);
        byte[] cryptoBytes = encryptBytes(textBytes);
        byte[] cryptoBase64 = Base64.encode(cryptoBytes, Base64.DEFAULT);
        String cryptoString = new String(cryptoBase64, StandardCharsets.UTF_8);
        return cryptoString;
    }

    private static String decryptFromBase64(String cryptoString) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        byte[] cryptoBase64 = cryptoString.getBytes(StandardCharsets.UTF_8);
        // Malformed Base64 makes Android's decoder throw IllegalArgumentException. It is
        // unchecked, but decrypt's catch of Exception still turns it into "".
        byte[] cryptoBytes = Base64.decode(cryptoBase64, Base64.DEFAULT);
        byte[] textBytes = decryptBytes(cryptoBytes);
        String textString = new String(textBytes, StandardCharsets.UTF_8);
        return textString;
    }

}
