// Stand-in for Google Mobile Ads internals (play-services-ads, not available): a request's ad size, the first of
// the sizes asked for.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

public class zztw {
    public final boolean zzccg;
    public final int width, height;

    public zztw(Context context, AdSize[] sizes) {
        zzccg = sizes[0] == AdSize.FLUID;
        width = sizes[0].getWidth();
        height = sizes[0].getHeight();
    }
}
