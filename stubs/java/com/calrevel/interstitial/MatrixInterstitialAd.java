// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): loads and shows an interstitial.
// The channel that serves answers one placeholder ad; with no enabled channel holding a unit id the answer is no fill.
package com.calrevel.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calrevel.Channel;
import com.calrevel.GenericAd;
import com.calrevel.MatrixAdBuilder;
import com.calrevel.channel.doubleclickforpublisher.DfpInterstitialOptions;
import com.calrevel.channel.fan.FANInterstitialOptions;

public class MatrixInterstitialAd {
    private final Builder builder;
    private GenericInterstitialAd ad;
    private int request;

    private MatrixInterstitialAd(Builder builder) {
        this.builder = builder;
    }

    /** Answers on the main thread. */
    public void load() {
        final Channel channel = builder.pickChannel();
        final int current = ++request;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (current != request) return;
            if (channel == null) {
                if (builder.listener != null) builder.listener.onAdFailedToLoad(null, null, "No fill", GenericAd.ERROR_NO_FILL);
                return;
            }
            ad = new GenericInterstitialAd(builder.context, channel, builder.listener);
            if (builder.listener != null) builder.listener.onAdLoaded(ad);
        });
    }

    public void reload() {
        ad = null;
        load();
    }

    public boolean isAdLoaded() {
        return ad != null;
    }

    public boolean isAdShowed() {
        return ad != null && ad.showed;
    }

    public void show() {
        if (ad != null) ad.show();
    }

    public void destroy() {
        request++;
        ad = null;
    }

    public static class Builder extends MatrixAdBuilder<Builder> {
        MatrixInterstitialAdListener listener;

        public Builder(Context context) {
            super(context);
        }

        public Builder setFANOptions(FANInterstitialOptions options) {
            fanOptions = options;
            return this;
        }

        public Builder setDfpOptions(DfpInterstitialOptions options) {
            dfpOptions = options;
            return this;
        }

        public Builder setListener(MatrixInterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public MatrixInterstitialAd build() {
            return new MatrixInterstitialAd(this);
        }
    }
}
