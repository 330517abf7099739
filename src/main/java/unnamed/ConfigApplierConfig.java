package unnamed;

final class ConfigApplierConfig implements ConfigApplier {
  private final SignalConfig signalConfig;

  ConfigApplierConfig(SignalConfig signalConfig) {
    this.signalConfig = signalConfig;
  }

  @Override
  public final void applyConfig(RequestBuilder requestBuilder) {
    SignalConfig signalConfig = this.signalConfig;
    // Overwrites any signal config already on the builder's options.
    requestBuilder.options.signalConfig = signalConfig;
  }
}
