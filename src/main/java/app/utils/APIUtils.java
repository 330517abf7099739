/*
 * Builds the server-list URL by appending "/servers" to the base setting. If the setting is unset,
 * the result is just "/servers".
 */
package app.utils;

/** Addresses of the app's own API, read from the setting standin.url (its base address). */
public class APIUtils {

    /** The server-list API. */
    public static String getpmtInfo() {
        return System.getProperty("standin.url", "") + "/servers";
    }
}
