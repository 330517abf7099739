// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): a loaded native ad, holding the
// network's ad object that MatrixNativeAdView renders (an Audience Network ad or a Google unified native ad).
package com.calrevel.nativead;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calrevel.Channel;
import com.calrevel.GenericAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class GenericNativeAd extends GenericAd {
    private final Object nativeAd;
    private final Object nativeBannerAd;
    /** The ad's main image, which the media view hands to the app's image loader. */
    final String imageUrl;

    GenericNativeAd(Context context, Channel channel, boolean withMedia) {
        super(channel);
        imageUrl = "android.resource://" + context.getPackageName() + "/drawable/ad_matrix_placeholder";
        if (channel == Channel.FAN) {
            nativeAd = withMedia ? new com.facebook.ads.NativeAd(TITLE, BODY, CALL_TO_ACTION) : null;
            nativeBannerAd = withMedia ? null : new com.facebook.ads.NativeBannerAd(TITLE, BODY, CALL_TO_ACTION);
        } else {
            nativeAd = new UnifiedNativeAd(TITLE, BODY, CALL_TO_ACTION,
                    ContextCompat.getDrawable(context, R.drawable.ad_matrix_placeholder));
            nativeBannerAd = null;
        }
    }

    public Object getNativeAd() {
        return nativeAd;
    }

    public Object getNativeBannerAd() {
        return nativeBannerAd;
    }

    /** A publisher banner view; the stand-in's DFP ads are all unified native ads, so there is none. */
    public View getPublisherAdView() {
        return null;
    }
}
