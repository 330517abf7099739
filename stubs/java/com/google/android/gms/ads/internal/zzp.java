// Stand-in for Google Mobile Ads internals (play-services-ads, not available): the SDK's app-wide settings.
package com.google.android.gms.ads.internal;

public final class zzp {
    /** The app's ad volume: full and not muted, as the stand-in offers no setting for it. */
    public static final class AppVolume {
        public float zzoo() {
            return 1f;
        }

        public boolean zzop() {
            return false;
        }
    }

    private static final AppVolume APP_VOLUME = new AppVolume();

    public static AppVolume zzkd() {
        return APP_VOLUME;
    }

    /** The SDK's check that it has started, which the stand-in needs none of. */
    public static void zzjx() {
    }
}
