/*
 * Tells rich (HTML) message content from plain text by searching for an opening tag.
 */
package unnamed;

import java.util.regex.Pattern;

public final class MessageUtils {
    /**
     * An opening tag is "<" followed by a letter: "<b>" and "<img src=x>" match, while "a < b" and
     * "</b>" alone do not.
     */
    private static final Pattern TAG = Pattern.compile("<[a-zA-Z][^>]*>");

    private MessageUtils() {
    }

    /** Rich content holds HTML markup; the rest is plain text. */
    public static boolean isRich(String content) {
        // find searches anywhere in the text, so a single tag makes the whole content rich.
        return TAG.matcher(content).find();
    }
}
