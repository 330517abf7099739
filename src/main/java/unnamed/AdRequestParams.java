/*
 * Copies an AdRequestBuilder's fields into public final fields and derives three of them along the
 * way. The request gets the builder's manual-impression flag merged in, video options fall back to
 * those inside the native options, and native options exist only alongside custom template ids.
 * Every other field is taken as it is, so a null in the builder stays null here.
 * getAdViewOptions() is the only method, and it converts the stored publisher view options when
 * they exist.
 */
package unnamed;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.internal.ads.zzaai;
import com.google.android.gms.internal.ads.zzafj;
import com.google.android.gms.internal.ads.zztp;
import com.google.android.gms.internal.ads.zztw;
import com.google.android.gms.internal.ads.zztx;
import com.google.android.gms.internal.ads.zzyc;

import java.util.ArrayList;
import java.util.Set;

/**
 * Immutable snapshot built only from AdRequestBuilder. The template id lists and testDeviceIds are
 * the builder's own instances, not copies.
 */
public final class AdRequestParams {
  /**
   * Always a new zztp built in the constructor, never the builder's own request object.
   */
  public final zztp request;
  public final zztw adSize;
  public final AppEventListener appEventListener;
  public final String adUnitId;
  public final AdEventListener2 adListener;
  public final zzyc videoOptions;
  public final zzaai nativeOptions;
  public final PublisherAdViewOptions publisherViewOptions;
  public final zztx adLoaderOptions;
  public final zzafj requestOptions;
  public final ArrayList<String> customTemplateIds;
  public final ArrayList<String> nativeTemplateIds;
  public final int priority;
  public final Set<String> testDeviceIds;

  /**
   * Package-private, so only code in this package constructs it. The builder is read once, and
   * later changes to its scalar fields do not reach this object.
   */
  AdRequestParams(AdRequestBuilder builder) {
    this.adSize = builder.adSize;
    this.adUnitId = builder.adUnitId;
    this.adListener = builder.adListener;
    // The request is rebuilt field by field so the manual-impression flag can be OR-ed in. It is
    // true if either the source request or the builder asked for it. A null request in the builder
    // throws here.
    this.request = new zztp(builder.request.versionCode, builder.request.zzcbn,
        builder.request.extras, builder.request.zzcbo, builder.request.zzcbp,
        builder.request.zzcbq, builder.request.zzabj,
        builder.request.zzbke || builder.manualImpressions, builder.request.zzcbr,
        builder.request.zzcbs, builder.request.zzng, builder.request.zzcbt,
        builder.request.zzcbu, builder.request.zzcbv,
        builder.request.zzcbw, builder.request.zzcbx, builder.request.zzcby,
        builder.request.zzcbz, builder.request.zzcca, builder.request.zzabk,
        builder.request.zzabl);

    // Explicit video options win. Otherwise the ones carried by the native options are used, else
    // null.
    if (builder.videoOptions != null) {
      // Example: with videoOptions null and nativeOptions set, the result is nativeOptions.zzcvo.
      // This holds even when customTemplateIds is null and nativeOptions is then dropped below,
      // because the video options are resolved first.
      videoOptions = builder.videoOptions;
    } else if (builder.nativeOptions != null) {
      videoOptions = builder.nativeOptions.zzcvo;
    } else {
      videoOptions = null;
    }

    this.customTemplateIds = builder.customTemplateIds;
    this.nativeTemplateIds = builder.nativeTemplateIds;

    // Native options are kept only when custom template ids are set, and a default NativeAdOptions
    // is wrapped if none was given. Without ids, any supplied native options are dropped.
    if (builder.customTemplateIds != null) {
      if (builder.nativeOptions == null) {
        this.nativeOptions = new zzaai(new NativeAdOptions.Builder().build());
      } else {
        this.nativeOptions = builder.nativeOptions;
      }
    } else {
      this.nativeOptions = null;
    }

    this.adLoaderOptions = builder.adLoaderOptions;
    // Copied unchanged, with no range check.
    this.priority = builder.priority;
    this.publisherViewOptions = builder.publisherViewOptions;
    this.appEventListener = builder.appEventListener;
    this.requestOptions = builder.requestOptions;
    this.testDeviceIds = builder.testDeviceIds;
  }

  /**
   * Returns null when no publisher view options were set.
   */
  public final AdOptions getAdViewOptions() {
    if (publisherViewOptions == null) {
      return null;
    }
    // The stored options are the only source, so there is no fallback value.
    return publisherViewOptions.zzje();
  }
}
