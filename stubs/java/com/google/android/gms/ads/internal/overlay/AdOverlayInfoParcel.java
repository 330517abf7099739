// Stand-in for Google Mobile Ads internals (play-services-ads, not available): what an ad overlay shows.
package com.google.android.gms.ads.internal.overlay;

public class AdOverlayInfoParcel {
}
