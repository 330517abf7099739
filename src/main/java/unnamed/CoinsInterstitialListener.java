package unnamed;

/**
 * The coins screen's interstitial listener. The screen reads the ad's state itself when it
 * resumes, so the listener only logs, as DefaultInterstitialListener does.
 */
public class CoinsInterstitialListener extends DefaultInterstitialListener {
}
