// Stand-in for Google Mobile Ads internals (play-services-ads, not available): a failure to create an ad.
package com.google.android.gms.internal.ads;

public class zzcin extends Exception {
}
