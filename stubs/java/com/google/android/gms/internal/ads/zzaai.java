// Stand-in for Google Mobile Ads internals (play-services-ads, not available): a request's native ad options.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.NativeAdOptions;

public class zzaai {
    /** Video options; the stand-in's native ad options carry none. */
    public final zzyc zzcvo = null;

    public zzaai(NativeAdOptions options) {
    }
}
