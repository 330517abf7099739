/*
 * Declares no methods of its own; it only scopes the dismissal callback type.
 */
package unnamed;

/**
 * The splash ad as the onboarding screen sees it: a Listener hears when the ad is dismissed.
 */
public interface SplashAd {

    interface Listener {
        void onAdDismissed();
    }
}
