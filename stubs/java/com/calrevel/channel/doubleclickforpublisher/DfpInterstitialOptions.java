// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): publisher (DFP) interstitial options.
package com.calrevel.channel.doubleclickforpublisher;

import com.calrevel.channel.ChannelOptions;

public class DfpInterstitialOptions extends ChannelOptions {
    public static class Builder extends ChannelOptions.Builder<DfpInterstitialOptions, Builder> {
        public Builder() {
            super(new DfpInterstitialOptions());
        }
    }
}
