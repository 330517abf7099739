// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): the interstitial's listener.
package com.calrevel.interstitial;

import com.calrevel.Channel;
import com.calrevel.GenericAd;

public interface MatrixInterstitialAdListener {
    void onAdLoaded(GenericAd ad);

    void onAdFailedToLoad(GenericAd ad, Channel channel, String errorMessage, int errorCode);

    void onAdClicked(GenericInterstitialAd ad);

    void onAdImpression(GenericInterstitialAd ad);

    void onAdDismissed(GenericInterstitialAd ad);
}
