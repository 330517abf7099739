// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): a loaded interstitial. Showing it
// opens a placeholder dialog; closing the dialog dismisses the ad.
package com.calrevel.interstitial;

import android.app.AlertDialog;
import android.content.Context;

import com.calrevel.Channel;
import com.calrevel.GenericAd;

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
        new AlertDialog.Builder(context).setTitle(TITLE).setMessage(BODY)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> {
                    if (listener != null) listener.onAdDismissed(this);
                })
                .show();
        if (listener != null) listener.onAdImpression(this);
    }
}
