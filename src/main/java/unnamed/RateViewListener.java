/*
 * Default no-op receiver for the rate view's two button callbacks.
 */
package unnamed;

/**
 * What the rate view's buttons report; each does nothing unless overridden.
 */
public class RateViewListener {

    public void onPositiveClick() {
    }

    public void onNegativeClick() {
    }
}
