// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): loads a native ad. The channel
// that serves answers one placeholder ad; with no enabled channel holding a unit id the answer is no fill.
package com.calrevel.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calrevel.Channel;
import com.calrevel.CalreVelLogger;
import com.calrevel.GenericAd;
import com.calrevel.MatrixAdBuilder;
import com.calrevel.channel.doubleclickforpublisher.DfpNativeOptions;
import com.calrevel.channel.fan.FANNativeOptions;
import com.calrevel.nativead.template.GenericTemplateStyle;
import com.calrevel.nativead.template.TemplateStyle;

public class MatrixNativeAd {
    private final Builder builder;
    private GenericNativeAd ad;
    private int request;

    private MatrixNativeAd(Builder builder) {
        this.builder = builder;
    }

    /** Shows the template's placeholder in the ad view at once and answers on the main thread. */
    public void load() {
        MatrixNativeAdView view = builder.adView;
        if (view != null) {
            GenericTemplateStyle style = builder.customStyle != null ? builder.customStyle
                    : builder.templateStyle != null ? GenericTemplateStyle.init(builder.context, builder.templateStyle) : null;
            try {
                view.inflateView(style, builder.viewListener);
            } catch (Exception e) {
                CalreVelLogger.getInstance(builder.context).log(e);
            }
        }
        final Channel channel = builder.pickChannel();
        final int current = ++request;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (current == request) answer(channel);
        });
    }

    private void answer(Channel channel) {
        MatrixNativeAdAbsListener listener = builder.listener;
        if (channel == null) {
            if (listener != null) listener.onAdFailedToLoad(null, null, "No fill", GenericAd.ERROR_NO_FILL);
            return;
        }
        ad = new GenericNativeAd(builder.context, channel,
                builder.fanOptions instanceof FANNativeOptions && ((FANNativeOptions) builder.fanOptions).hasMediaView);
        if (builder.adView != null) builder.adView.setAd(ad);
        if (listener != null) listener.onAdLoaded((GenericAd) ad);
    }

    public void reload() {
        ad = null;
        load();
    }

    public boolean isAdLoaded() {
        return ad != null;
    }

    public void destroy() {
        request++;
        ad = null;
        if (builder.adView != null) builder.adView.destroy();
    }

    public static class Builder extends MatrixAdBuilder<Builder> {
        MatrixNativeAdView adView;
        MatrixNativeAdViewListener viewListener;
        TemplateStyle templateStyle;
        GenericTemplateStyle customStyle;
        MatrixNativeAdAbsListener listener;

        public Builder(Context context) {
            super(context);
        }

        public Builder setFANOptions(FANNativeOptions options) {
            fanOptions = options;
            return this;
        }

        public Builder setDfpOptions(DfpNativeOptions options) {
            dfpOptions = options;
            return this;
        }

        public Builder setAdView(MatrixNativeAdView adView, MatrixNativeAdViewListener viewListener) {
            this.adView = adView;
            this.viewListener = viewListener;
            return this;
        }

        public Builder setTemplateStyle(TemplateStyle templateStyle) {
            this.templateStyle = templateStyle;
            return this;
        }

        public Builder setCustomStyle(GenericTemplateStyle customStyle) {
            this.customStyle = customStyle;
            return this;
        }

        public Builder setListener(MatrixNativeAdAbsListener listener) {
            this.listener = listener;
            return this;
        }

        public MatrixNativeAd build() {
            return new MatrixNativeAd(this);
        }
    }
}
