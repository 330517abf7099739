// Stand-in for Google Mobile Ads internals (play-services-ads, not available): the SDK's version info.
package com.google.android.gms.internal.ads;

public class zzawv {
    public final int zzdvt;

    public zzawv(int version) {
        zzdvt = version;
    }
}
