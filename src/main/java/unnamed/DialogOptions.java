package unnamed;

/**
 * The look of a request's permission dialogs; they take their defaults.
 */
public class DialogOptions {
}
