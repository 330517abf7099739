/*
 * Collects the settings for one ad request through chained setters and turns them into an
 * AdRequestParams once ad unit id, ad size and request are all set. Most setters only store their
 * argument and return the builder. Two of them also overwrite other fields: setRequestOptions
 * replaces the video options, and setPublisherViewOptions copies the manual-impression flag and
 * app-event listener. Call order therefore matters, because a later setVideoOptions or
 * setManualImpressions overrides what those derived.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.internal.ads.zzaai;
import com.google.android.gms.internal.ads.zzafj;
import com.google.android.gms.internal.ads.zztp;
import com.google.android.gms.internal.ads.zztw;
import com.google.android.gms.internal.ads.zztx;
import com.google.android.gms.internal.ads.zzyc;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class AdRequestBuilder {
  zztp request;
  AdEventListener2 adListener;
  zztw adSize;
  String adUnitId;
  boolean manualImpressions;
  PublisherAdViewOptions publisherViewOptions;
  AppEventListener appEventListener;
  zzyc videoOptions;
  ArrayList<String> customTemplateIds;
  ArrayList<String> nativeTemplateIds;
  zzaai nativeOptions;
  zztx adLoaderOptions;
  zzafj requestOptions;
  /**
   * Priority stays 1 when setPriority is never called.
   */
  int priority = 1;
  /**
   * Final and handed by reference to every AdRequestParams built from this builder. Callers add ids to
   * it directly.
   */
  public final Set<String> testDeviceIds = new HashSet<>();

  public final AdRequestBuilder setRequest(zztp request) {
    this.request = request;
    return this;
  }

  public final zztp getRequest() {
    return request;
  }

  public final AdRequestBuilder setAdSize(zztw adSize) {
    this.adSize = adSize;
    return this;
  }

  public final zztw getAdSize() {
    return adSize;
  }

  public final AdRequestBuilder setAdListener(AdEventListener2 adListener) {
    this.adListener = adListener;
    return this;
  }

  public final AdRequestBuilder setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
    return this;
  }

  public final String getAdUnitId() {
    return adUnitId;
  }

  public final AdRequestBuilder setVideoOptions(zzyc videoOptions) {
    this.videoOptions = videoOptions;
    return this;
  }

  public final AdRequestBuilder setManualImpressions(boolean manualImpressions) {
    this.manualImpressions = manualImpressions;
    return this;
  }

  public final AdRequestBuilder setPriority(int priority) {
    this.priority = priority;
    return this;
  }

  public final AdRequestBuilder setCustomTemplateIds(ArrayList<String> customTemplateIds) {
    this.customTemplateIds = customTemplateIds;
    return this;
  }

  public final AdRequestBuilder setNativeTemplateIds(ArrayList<String> nativeTemplateIds) {
    this.nativeTemplateIds = nativeTemplateIds;
    return this;
  }

  public final AdRequestBuilder setNativeOptions(zzaai nativeOptions) {
    this.nativeOptions = nativeOptions;
    return this;
  }

  public final AdRequestBuilder setAdLoaderOptions(zztx adLoaderOptions) {
    this.adLoaderOptions = adLoaderOptions;
    return this;
  }

  public final AdRequestBuilder setRequestOptions(zzafj requestOptions) {
    this.requestOptions = requestOptions;
    // Setting request options always overwrites any earlier video options with a fixed zzyc(false,
    // true, false). Call setVideoOptions afterwards to keep different ones.
    this.videoOptions = new zzyc(false, true, false);
    return this;
  }

  public final AdRequestBuilder setPublisherViewOptions(PublisherAdViewOptions publisherViewOptions) {
    this.publisherViewOptions = publisherViewOptions;
    // A null options object is still stored, but manualImpressions and appEventListener keep their
    // earlier values.
    if (publisherViewOptions != null) {
      this.manualImpressions = publisherViewOptions.getManualImpressionsEnabled();
      this.appEventListener = publisherViewOptions.zzjd();
    }
    return this;
  }

  /**
   * The three required fields are checked before construction, since AdRequestParams reads request
   * fields directly. Every other field may stay null.
   */
  public final AdRequestParams build() {
    // checkNotNull throws NullPointerException carrying the given message. The ad unit is checked
    // first, so when all three fields are missing the error names the ad unit.
    Preconditions.checkNotNull(adUnitId, "ad unit must not be null");
    Preconditions.checkNotNull(adSize, "ad size must not be null");
    Preconditions.checkNotNull(request, "ad request must not be null");
    return new AdRequestParams(this);
  }
}
