/*
 * Can be written as a lambda, since onResult() is its only method.
 */
package unnamed;

/** Receives a boolean result. */
public interface BooleanCallback {
    void onResult(boolean result);
}
