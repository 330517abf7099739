/*
 * A checked exception, so callers of the feedback form must handle a rejected address.
 */
package app.vpnclient.feedback;

/**
 * The email that the feedback form was given is not an email address.
 */
public class InvalidEmailException extends Exception {
    public InvalidEmailException(String message) {
        super(message);
    }
}
