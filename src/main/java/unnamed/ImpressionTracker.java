/*
 * Forwards impressions to a listener only when the response's impressionType is 2. If no listener
 * is set, or the type is anything else, notifyImpression does nothing.
 */
package unnamed;

public final class ImpressionTracker {
  private ImpressionListener impressionListener;
  private AdResponse adResponse;

  public ImpressionTracker(AdResponse adResponse) {
    this.adResponse = adResponse;
  }

  public final void notifyImpression() {
    if (this.impressionListener == null) return;
    if (adResponse.impressionType == 2) {
      this.impressionListener.onAdImpression();
    }
  }

  public final void setImpressionListener(ImpressionListener impressionListener) {
    this.impressionListener = impressionListener;
  }
}
