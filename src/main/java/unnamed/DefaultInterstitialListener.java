/*
 * Overrides three callbacks of the library's abstract listener, and each one writes a single debug
 * line under the tag InterstitialAd. All other callbacks keep the base class's behavior.
 */
package unnamed;

import android.util.Log;

import com.calrevel.Channel;
import com.calrevel.GenericAd;
import com.calrevel.interstitial.GenericInterstitialAd;
import com.calrevel.interstitial.MatrixInterstitialAdAbsListener;

/**
 * The interstitial listener the screens use when they only need the ad loaded for later: it logs
 * each result with the channel that gave it.
 */
public class DefaultInterstitialListener extends MatrixInterstitialAdAbsListener {
    private static final String TAG = "InterstitialAd";

    @Override
    public void onAdLoaded(GenericInterstitialAd ad) {
        Log.d(TAG, "loaded from " + ad.getChannel());
    }

    @Override
    public void onAdFailedToLoad(GenericAd ad, Channel channel, String errorMessage, int errorCode) {
        // Written as "failed on <channel>: <message> (<code>)", and a null message prints as null.
        Log.d(TAG, "failed on " + channel + ": " + errorMessage + " (" + errorCode + ")");
    }

    @Override
    public void onAdDismissed(GenericInterstitialAd ad) {
        Log.d(TAG, "dismissed");
    }
}
