/*
 * Puts one fixed SignalConfig on a RequestBuilder's options; every builder it is applied to gets
 * the same object reference.
 */
package unnamed;

final class SignalConfigApplier implements ConfigApplier {
  private final SignalConfig signalConfig;

  SignalConfigApplier(SignalConfig signalConfig) {
    this.signalConfig = signalConfig;
  }

  @Override
  public final void applyConfig(RequestBuilder requestBuilder) {
    // Overwrites any signal config already on the builder's options.
    requestBuilder.options.signalConfig = signalConfig;
  }
}
