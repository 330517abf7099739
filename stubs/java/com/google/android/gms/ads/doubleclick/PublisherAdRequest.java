// Stand-in for Google Mobile Ads (play-services-ads, not available): a publisher (DFP) ad request.
package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.ads.AdRequest;

public class PublisherAdRequest extends AdRequest {
    public static class Builder extends AdRequest.Builder {
        @Override
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
