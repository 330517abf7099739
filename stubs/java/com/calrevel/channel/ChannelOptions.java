// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): what all channel options share.
package com.calrevel.channel;

import java.util.List;

public abstract class ChannelOptions {
    public boolean enabled = true;
    public String adUnitId;

    /** True when this channel may serve: enabled, with a unit id that isn't blank. */
    public boolean canServe() {
        return enabled && adUnitId != null && !adUnitId.trim().isEmpty();
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<O extends ChannelOptions, B extends Builder<O, B>> {
        protected final O options;

        protected Builder(O options) {
            this.options = options;
        }

        public B setEnabled(boolean enabled) {
            options.enabled = enabled;
            return (B) this;
        }

        public B setAdUnitId(String adUnitId) {
            options.adUnitId = adUnitId;
            return (B) this;
        }

        public B setDeviceList(List<String> deviceList) {
            return (B) this;
        }

        public O build() {
            return options;
        }
    }
}
