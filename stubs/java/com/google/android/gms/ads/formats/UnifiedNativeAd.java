// Stand-in for Google Mobile Ads (play-services-ads, not available): a unified native ad's assets.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class UnifiedNativeAd extends NativeAd {
    private final String headline, body, callToAction;
    private final Image icon;

    /**
     * Unlike the SDK's abstract class, this stub is built directly from these four assets.
     */
    public UnifiedNativeAd(String headline, String body, String callToAction, final Drawable icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon == null ? null : new Image() {
            @Override
            public Drawable getDrawable() {
                return icon;
            }
        };
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public Image getIcon() {
        return icon;
    }

    public String getCallToAction() {
        return callToAction;
    }
}
