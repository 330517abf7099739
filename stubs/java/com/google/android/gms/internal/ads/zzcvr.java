// Stand-in for Google Mobile Ads internals (play-services-ads, not available): an adapter's failure.
package com.google.android.gms.internal.ads;

public class zzcvr extends Exception {
    public zzcvr(Throwable cause) {
        super(cause);
    }
}
