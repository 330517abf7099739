// Stand-in for Facebook Audience Network (not available): a native banner ad (no media view).
package com.facebook.ads;

import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(String advertiserName, String socialContext, String callToAction) {
        super(advertiserName, socialContext, callToAction);
    }

    public void registerViewForInteraction(View adView, MediaView iconView, List<View> clickableViews) {
        register(adView, iconView, clickableViews);
    }
}
