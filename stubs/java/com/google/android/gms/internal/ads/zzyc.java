// Stand-in for Google Mobile Ads internals (play-services-ads, not available): a request's video options.
package com.google.android.gms.internal.ads;

public class zzyc {
    public final boolean customControlsRequested;

    public zzyc(boolean startMuted, boolean customControlsRequested, boolean clickToExpandRequested) {
        this.customControlsRequested = customControlsRequested;
    }
}
