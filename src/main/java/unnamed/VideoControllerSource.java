/*
 * Wraps an AdView and fetches its video controller each time one is requested, casting it to
 * VideoController instead of storing it at construction.
 */
package unnamed;

final class VideoControllerSource implements VideoControllerHolder {
  private final AdView adView;

  private VideoControllerSource(AdView adView) {
    this.adView = adView;
  }

  static VideoControllerHolder of(AdView adView) {
    return new VideoControllerSource(adView);
  }

  @Override
  public final VideoController getVideoController() {
    return (VideoController) adView.getVideoController();
  }
}
