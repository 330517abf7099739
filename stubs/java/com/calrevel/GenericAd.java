// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): a loaded ad and the placeholder it shows.
package com.calrevel;

public abstract class GenericAd {
    /** The code the library reports when no channel has an ad for the request. */
    public static final int ERROR_NO_FILL = 20181214;
    public static final String TITLE = "Stand-in ad";
    public static final String BODY = "A placeholder ad from the stand-in ad library";
    public static final String CALL_TO_ACTION = "Open";

    private final Channel channel;

    protected GenericAd(Channel channel) {
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }
}
