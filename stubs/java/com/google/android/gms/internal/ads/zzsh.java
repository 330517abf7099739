// Stand-in for Google Mobile Ads internals (play-services-ads, not available): the signals messages that the ad
// fragments pass on.
package com.google.android.gms.internal.ads;

public final class zzsh {
    public static class zzh {
    }

    public static class zzj {
        public static class zzb {
        }
    }
}
