// Stand-in for Google Mobile Ads internals (play-services-ads, not available): a request parcel that the ad
// fragments only pass on.
package com.google.android.gms.internal.ads;

public class zzaqd {
}
