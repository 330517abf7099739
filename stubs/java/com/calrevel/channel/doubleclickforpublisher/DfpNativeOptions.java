// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): publisher (DFP) native options.
package com.calrevel.channel.doubleclickforpublisher;

import com.calrevel.channel.ChannelOptions;

public class DfpNativeOptions extends ChannelOptions {
    public static class Builder extends ChannelOptions.Builder<DfpNativeOptions, Builder> {
        public Builder() {
            super(new DfpNativeOptions());
        }

        public Builder setAdvanced(boolean advanced) {
            return this;
        }
    }
}
