// Stand-in for Facebook Audience Network (not available): a native ad with a media view.
package com.facebook.ads;

import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(String advertiserName, String body, String callToAction) {
        super(advertiserName, body, callToAction);
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        // The media view is ignored, where the library fills it with the ad's image or video.
        register(adView, iconView, clickableViews);
    }
}
