// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): the native ad's load listener.
package com.calrevel.nativead;

import com.calrevel.Channel;
import com.calrevel.GenericAd;

public abstract class MatrixNativeAdAbsListener {
    public void onAdLoaded(GenericAd ad) {
        onAdLoaded((GenericNativeAd) ad);
    }

    public void onAdLoaded(GenericNativeAd ad) {
    }

    public void onAdFailedToLoad(GenericNativeAd ad, Channel channel, String message, int errorCode) {
    }

    public void onAdClicked(GenericNativeAd ad) {
    }
}
