/*
 * Adapts the base listener's load callbacks. onAdLoaded forwards to onNativeAdLoaded, whose
 * default only logs the ad's channel. Failures are logged with their channel, message and error
 * code.
 */
package unnamed;

import android.util.Log;

import com.calrevel.Channel;
import com.calrevel.nativead.GenericNativeAd;
import com.calrevel.nativead.MatrixNativeAdAbsListener;

/**
 * The native ad listener the screens extend: a loaded ad goes on to onNativeAdLoaded, and each
 * result is logged with the channel that gave it.
 */
public class NativeAdLoadListener extends MatrixNativeAdAbsListener {
    private static final String TAG = "NativeAd";

    @Override
    public void onAdLoaded(GenericNativeAd ad) {
        onNativeAdLoaded(ad);
    }

    /**
     * Subclasses override this hook to use the ad; calling super keeps the log line.
     */
    public void onNativeAdLoaded(GenericNativeAd ad) {
        Log.d(TAG, "loaded from " + ad.getChannel());
    }

    @Override
    public void onAdFailedToLoad(GenericNativeAd ad, Channel channel, String message, int errorCode) {
        Log.d(TAG, "failed on " + channel + ": " + message + " (" + errorCode + ")");
    }
}
