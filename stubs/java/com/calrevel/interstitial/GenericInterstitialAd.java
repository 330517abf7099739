// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): a loaded interstitial. Showing it
// opens the full-screen placeholder screen (AdActivity); closing that screen dismisses the ad.
package com.calrevel.interstitial;

import android.content.Context;

import com.calrevel.Channel;
import com.calrevel.GenericAd;
import com.google.android.gms.ads.AdActivity;

public class GenericInterstitialAd extends GenericAd {
    private final Context context;
    private final MatrixInterstitialAdListener listener;
    boolean showed;

    GenericInterstitialAd(Context context, Channel channel, MatrixInterstitialAdListener listener) {
        super(channel);
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        showed = true;
        AdActivity.show(context, TITLE, BODY, () -> {
            if (listener != null) listener.onAdDismissed(this);
        });
        if (listener != null) listener.onAdImpression(this);
    }
}
