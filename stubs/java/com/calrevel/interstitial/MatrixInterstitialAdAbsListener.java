// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): the interstitial's listener with
// empty callbacks to override.
package com.calrevel.interstitial;

import com.calrevel.Channel;
import com.calrevel.GenericAd;

public abstract class MatrixInterstitialAdAbsListener implements MatrixInterstitialAdListener {
    @Override
    public void onAdLoaded(GenericAd ad) {
        onAdLoaded((GenericInterstitialAd) ad);
    }

    public void onAdLoaded(GenericInterstitialAd ad) {
    }

    @Override
    public void onAdFailedToLoad(GenericAd ad, Channel channel, String errorMessage, int errorCode) {
    }

    @Override
    public void onAdClicked(GenericInterstitialAd ad) {
    }

    @Override
    public void onAdImpression(GenericInterstitialAd ad) {
    }

    @Override
    public void onAdDismissed(GenericInterstitialAd ad) {
    }
}
