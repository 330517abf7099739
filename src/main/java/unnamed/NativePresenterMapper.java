/*
 * Transform step that ignores the load result it receives and returns the native presenter's ad as
 * the future's final value.
 */
package unnamed;

import com.google.common.base.Function;

final class NativePresenterMapper implements Function {
  private final NativeAdPresenter nativeAdPresenter;

  NativePresenterMapper(NativeAdPresenter nativeAdPresenter) {
    this.nativeAdPresenter = nativeAdPresenter;
  }

  @Override
  public final Object apply(Object obj) {
    return nativeAdPresenter.getAd();
  }
}
