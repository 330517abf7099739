// Stand-in for Facebook Audience Network (not available): a native ad's texts.
package com.facebook.ads;

import android.view.View;

import java.util.List;

public class NativeAdBase {
    private final String advertiserName, body, callToAction;

    NativeAdBase(String advertiserName, String body, String callToAction) {
        this.advertiserName = advertiserName;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getAdBodyText() {
        return body;
    }

    public String getAdSocialContext() {
        // Gives the body text, unlike the library, which keeps the social context apart from the
        // body.
        return body;
    }

    public boolean hasCallToAction() {
        return callToAction != null;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    /** Fills the icon slot with the placeholder icon; the stand-in takes no clicks. */
    void register(View adView, MediaView icon, List<View> clickableViews) {
        if (icon != null) icon.showPlaceholder();
    }
}
