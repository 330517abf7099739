/*
 * Records an impression on the view's ad client when notified, and skips it when the view returns
 * no client.
 */
package unnamed;

final class NativeImpressionReporter implements AdImpressionReporter {
  private final AdView adView;

  NativeImpressionReporter(AdView adView) {
    this.adView = adView;
  }

  @Override
  public final void onAdImpression() {
    if (adView.getAdClient() != null) {
      adView.getAdClient().recordImpression();
    }
  }
}
