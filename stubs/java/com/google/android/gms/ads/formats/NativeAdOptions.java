// Stand-in for Google Mobile Ads (play-services-ads, not available): options of a native ad request.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
