/*
 * ConfigApplier that writes a captured signals-params value onto a RequestBuilder and replaces any
 * value already set there.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzsh;

final class BundleParamsApplier implements ConfigApplier {
  private final zzsh.zzj signalsParams;

  BundleParamsApplier(zzsh.zzj signalsParams) {
    this.signalsParams = signalsParams;
  }

  @Override
  public final void applyConfig(RequestBuilder requestBuilder) {
    requestBuilder.signalsParams = signalsParams;
  }
}
