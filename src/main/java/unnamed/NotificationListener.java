/*
 * Callbacks that a message center invokes with a message string at each stage. Only
 * onMessageClosed has a default, so implementers must supply the other five.
 */
package unnamed;

/** Told by the message center about messages received, opened and clicked. */
public interface NotificationListener {
    void onReceived(String message);

    void onFirstOpened(String message);

    void onNotificationOpened(String message);

    void onDialogClick(String message);

    void onVideoClick(String message);

    /** The detail screen closed; true when it had been opened from a notification. */
    default void onMessageClosed(boolean fromNotification) {
    }
}
