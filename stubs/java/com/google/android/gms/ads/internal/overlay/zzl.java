// Stand-in for Google Mobile Ads internals (play-services-ads, not available): the ad overlay launcher. The stand-in
// has no overlay screen, so launching shows nothing.
package com.google.android.gms.ads.internal.overlay;

import android.content.Context;

public final class zzl {
    public static void zza(Context context, AdOverlayInfoParcel overlayInfo, boolean newTask) {
    }
}
