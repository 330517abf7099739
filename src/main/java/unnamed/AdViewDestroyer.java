/*
 * Runnable that destroys the given AdView when run, so teardown can be handed to executors or
 * future listeners.
 */
package unnamed;

final class AdViewDestroyer implements Runnable {
  private final AdView adView;

  private AdViewDestroyer(AdView adView) {
    this.adView = adView;
  }

  static Runnable of(AdView adView) {
    return new AdViewDestroyer(adView);
  }

  @Override
  public final void run() {
    adView.destroy();
  }
}
