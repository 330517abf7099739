// Stand-in for Google Mobile Ads (play-services-ads, not available): a publisher (DFP) ad request.
package com.google.android.gms.ads.doubleclick;

import java.util.HashSet;
import java.util.Set;

public class PublisherAdRequest {
    public final Set<String> testDevices;

    PublisherAdRequest(Set<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class Builder {
        private final Set<String> testDevices = new HashSet<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(testDevices);
        }
    }
}
