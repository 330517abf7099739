// Stand-in for Google Mobile Ads (play-services-ads, not available): the view that wraps a rendered unified native
// ad; the stand-in keeps no asset views and takes no clicks.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setIconView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    /**
     * Empty here; the SDK registers the ad with this view.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
    }
}
