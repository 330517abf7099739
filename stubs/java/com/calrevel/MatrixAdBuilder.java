// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): what the native and
// interstitial builders share, and the choice of the channel that answers a request.
package com.calrevel;

import android.content.Context;

import com.calrevel.channel.ChannelOptions;

@SuppressWarnings("unchecked")
public abstract class MatrixAdBuilder<B extends MatrixAdBuilder<B>> {
    public final Context context;
    public boolean enabled = true;
    public String priority;
    public ChannelOptions fanOptions;
    public ChannelOptions dfpOptions;

    protected MatrixAdBuilder(Context context) {
        this.context = context;
    }

    public B setEnabled(boolean enabled) {
        this.enabled = enabled;
        return (B) this;
    }

    /** The channel order, such as "fan,dfp"; DFP comes first unless the priority starts with FAN. */
    public B setAdPriority(String priority) {
        this.priority = priority;
        return (B) this;
    }

    public B setAdPlacementName(String placementName) {
        return (B) this;
    }

    /** The first channel in priority order that can serve the request, or null: no fill. */
    public Channel pickChannel() {
        if (!enabled) return null;
        boolean fanFirst = priority != null && priority.trim().toLowerCase().startsWith("fan");
        ChannelOptions first = fanFirst ? fanOptions : dfpOptions;
        ChannelOptions second = fanFirst ? dfpOptions : fanOptions;
        if (first != null && first.canServe()) return fanFirst ? Channel.FAN : Channel.DFP;
        if (second != null && second.canServe()) return fanFirst ? Channel.DFP : Channel.FAN;
        return null;
    }
}
