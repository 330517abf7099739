// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): Audience Network native options.
package com.calrevel.channel.fan;

import com.calrevel.channel.ChannelOptions;

public class FANNativeOptions extends ChannelOptions {
    /** With a media view the network answers a native ad, without one a native banner ad. */
    public boolean hasMediaView;

    public void setHasMediaView(boolean hasMediaView) {
        this.hasMediaView = hasMediaView;
    }

    public static class Builder extends ChannelOptions.Builder<FANNativeOptions, Builder> {
        public Builder() {
            super(new FANNativeOptions());
        }
    }
}
