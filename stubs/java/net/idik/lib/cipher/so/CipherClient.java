package net.idik.lib.cipher.so;

/**
 * Stand-in for the generated CipherClient of the cipher.so plug-in, which hides the app's keys
 * and URLs in a native library. Here each value is a setting (a system property): the app key
 * "cipher.dkey", the terms and privacy URLs "cipher.tos" and "cipher.pol", which default to the
 * pages of the server at "standin.url".
 */
public final class CipherClient {
    private CipherClient() {
    }

    public static String dkey() {
        return System.getProperty("cipher.dkey", "standin");
    }

    public static String tos() {
        return System.getProperty("cipher.tos", System.getProperty("standin.url", "") + "/terms");
    }

    public static String pol() {
        return System.getProperty("cipher.pol", System.getProperty("standin.url", "") + "/privacy");
    }
}
