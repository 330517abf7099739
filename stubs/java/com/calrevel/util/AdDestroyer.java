// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): destroys the ads a screen holds.
package com.calrevel.util;

import com.calrevel.interstitial.MatrixInterstitialAd;
import com.calrevel.nativead.MatrixNativeAd;

public final class AdDestroyer {
    /** Skips nulls, so ads a screen never built can be passed. */
    public static void destroy(Object... ads) {
        for (Object ad : ads) {
            if (ad instanceof MatrixNativeAd) ((MatrixNativeAd) ad).destroy();
            else if (ad instanceof MatrixInterstitialAd) ((MatrixInterstitialAd) ad).destroy();
        }
    }
}
