/*
 * Loads a banner ad by rendering HTML from the ad response in a newly created AdView. canHandle
 * accepts only responses that carry HTML web content. loadAd runs all setup on the injected
 * executor and binds the presenter's view binder and impression reporting to the view. It
 * completes when the web content load finishes, mapping that result to the presenter's ad.
 */
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import android.content.Context;

import com.google.android.gms.internal.ads.zztw;

import java.util.concurrent.Executor;

public final class BannerAdRequester implements AdRequester<BannerAd> {
  private final BannerAdBuilder bannerAdBuilder;
  private final Context context;
  private final Executor executor;
  private final AdLoaderFactory adLoaderFactory;
  private final AdRequestParams adRequestParams;

  public BannerAdRequester(BannerAdBuilder bannerAdBuilder, Context context, Executor executor,
      AdLoaderFactory adLoaderFactory, AdRequestParams adRequestParams) {
    this.context = context;
    this.bannerAdBuilder = bannerAdBuilder;
    this.executor = executor;
    this.adLoaderFactory = adLoaderFactory;
    this.adRequestParams = adRequestParams;
  }

  @Override
  public final boolean canHandle(AdRequestPair adRequestPair, AdResponse adResponse) {
    // Both checks matter because loadAd reads webContent.html and baseUrl without null checks, so
    // it relies on this test having passed.
    return adResponse.webContent != null && adResponse.webContent.html != null;
  }

  @Override
  public final ListenableFuture<BannerAd> loadAd(AdRequestPair adRequestPair,
      AdResponse adResponse) {
    // Chaining off an already completed future moves view creation onto this.executor; an
    // exception thrown inside the lambda becomes a failed returned future instead of reaching the
    // caller.
    return Futures.transformAsync(Futures.immediateFuture(null),
        (AsyncFunction<Object, BannerAd>) unused -> {
          zztw adSize = AdSizeUtil.buildAdSize(this.context, adResponse.adSizes);
          AdView adView = this.adLoaderFactory.createAdView(adSize);
          AdPresenter adPresenter =
              this.bannerAdBuilder.build(
                  new AdLoadContext(adRequestPair, adResponse, null),
                  new BannerViewConfig(adView.getView(), adView, AdSizeUtil.fromAdSize(adSize),
                      adResponse.bannerOptions));
          adPresenter.getViewBinder()
              .bind(adView, false);
          adPresenter.getImpressionEmitter().subscribe(
              new BannerImpressionReporter(adView),
              AdExecutors.listenerExecutor);
          adPresenter.getViewBinder();
          // The returned future completes only after the web content load finishes, and its value
          // is the presenter's ad rather than the load result.
          return Futures.transform(
              WebContentLoader.load(adView, adResponse.webContent.baseUrl, adResponse.webContent.html),
              new BannerPresenterMapper(adPresenter), AdExecutors.listenerExecutor);
        },
        this.executor);
  }
}
