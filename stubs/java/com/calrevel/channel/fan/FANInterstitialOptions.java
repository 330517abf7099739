// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): Audience Network interstitial options.
package com.calrevel.channel.fan;

import com.calrevel.channel.ChannelOptions;

public class FANInterstitialOptions extends ChannelOptions {
    public static class Builder extends ChannelOptions.Builder<FANInterstitialOptions, Builder> {
        public Builder() {
            super(new FANInterstitialOptions());
        }
    }
}
