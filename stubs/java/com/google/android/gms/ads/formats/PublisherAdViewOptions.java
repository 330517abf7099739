// Stand-in for Google Mobile Ads (play-services-ads, not available): options of a publisher ad view. Nothing in the
// app makes one, so the stand-in holds no options.
package com.google.android.gms.ads.formats;

import unnamed.AdOptions;
import unnamed.AppEventListener;

public class PublisherAdViewOptions {
    public boolean getManualImpressionsEnabled() {
        return false;
    }

    public AppEventListener zzjd() {
        return null;
    }

    public AdOptions zzje() {
        return null;
    }
}
