/*
 * Transform step that ignores its input and returns the presenter's ad, so a finished load maps to
 * the banner.
 */
package unnamed;

import com.google.common.base.Function;

final class BannerPresenterMapper implements Function {
  private final AdPresenter presenter;

  BannerPresenterMapper(AdPresenter adPresenter) {
    this.presenter = adPresenter;
  }

  @Override
  public final Object apply(Object obj) {
    return this.presenter.getAd();
  }
}
