// Stand-in for Google Mobile Ads (play-services-ads, not available): a publisher (DFP) ad request.
package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.ads.AdRequest;

import java.util.Set;

public class PublisherAdRequest extends AdRequest {
    PublisherAdRequest(Set<String> testDevices) {
        super(testDevices);
    }

    public static class Builder extends AdRequest.Builder {
        @Override
        public PublisherAdRequest build() {
            return new PublisherAdRequest(testDevices);
        }
    }
}
