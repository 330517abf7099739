// Stand-in for Google Mobile Ads (play-services-ads, not available): options of a publisher ad view.
package com.google.android.gms.ads.formats;

import unnamed.AdOptions;
import unnamed.AppEventListener;

public class PublisherAdViewOptions {
    private final boolean manualImpressionsEnabled;
    private final AppEventListener appEventListener;
    private final AdOptions adOptions;

    public PublisherAdViewOptions(boolean manualImpressionsEnabled, AppEventListener appEventListener, AdOptions adOptions) {
        this.manualImpressionsEnabled = manualImpressionsEnabled;
        this.appEventListener = appEventListener;
        this.adOptions = adOptions;
    }

    public boolean getManualImpressionsEnabled() {
        return manualImpressionsEnabled;
    }

    public AppEventListener zzjd() {
        return appEventListener;
    }

    public AdOptions zzje() {
        return adOptions;
    }
}
