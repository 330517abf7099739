package unnamed;

/**
 * Ignores the load result and returns the presenter's ad.
 */
final class BannerPresenterMapper implements Mapper {
  private final AdPresenter presenter;

  BannerPresenterMapper(AdPresenter adPresenter) {
    this.presenter = adPresenter;
  }

  @Override
  public final Object apply(Object obj) {
    return this.presenter.getAd();
  }
}
