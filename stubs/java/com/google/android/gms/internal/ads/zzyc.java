// Stand-in for Google Mobile Ads internals (play-services-ads, not available): a request's video options.
package com.google.android.gms.internal.ads;

public class zzyc {
    public final boolean startMuted, customControlsRequested, clickToExpandRequested;

    public zzyc(boolean startMuted, boolean customControlsRequested, boolean clickToExpandRequested) {
        this.startMuted = startMuted;
        this.customControlsRequested = customControlsRequested;
        this.clickToExpandRequested = clickToExpandRequested;
    }
}
