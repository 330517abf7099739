/*
 * Loads a native ad by rendering the response's HTML in a new AdView and building a native
 * presenter around that view. Setup runs on the injected executor. Once the web content load ends,
 * listeners may destroy the view, then mark it loaded and apply configured video options. The
 * returned future yields the presenter's ad.
 */
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import android.content.Context;

import com.google.android.gms.internal.ads.zztw;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class NativeAdRequester implements AdRequester<NativeAd> {
  private final Function<AdResponse, ViewTrackingInfo> requestConverter;
  private final Context context;
  private final NativeAdBuilder nativeAdBuilder;
  private final Executor executor;
  private final AdLoaderFactory adLoaderFactory;
  private final AdRequestParams adRequestParams;

  public NativeAdRequester(NativeAdBuilder nativeAdBuilder, Context context, Executor executor,
      AdLoaderFactory adLoaderFactory, AdRequestParams adRequestParams,
      Function<AdResponse, ViewTrackingInfo> requestConverter) {
    this.context = context;
    this.nativeAdBuilder = nativeAdBuilder;
    this.executor = executor;
    this.adLoaderFactory = adLoaderFactory;
    this.adRequestParams = adRequestParams;
    this.requestConverter = requestConverter;
  }

  @Override
  public final boolean canHandle(AdRequestPair adRequestPair, AdResponse adResponse) {
    // Same acceptance rule as the banner requester, because loadAd reads webContent.baseUrl and
    // html without null checks.
    return adResponse.webContent != null && adResponse.webContent.html != null;
  }

  @Override
  public final ListenableFuture<NativeAd> loadAd(AdRequestPair adRequestPair,
      AdResponse adResponse) {
    return Futures.transformAsync(Futures.immediateFuture(null),
        (AsyncFunction<Object, NativeAd>) unused -> {
      zztw adSize = AdSizeUtil.buildAdSize(this.context, adResponse.adSizes);
      AdView adView = this.adLoaderFactory.createAdView(adSize);
      // The response's view options are applied to the view before the presenter is built around
      // it.
      adView.setViewOptions(adResponse.viewOptions);
      // requestConverter derives from the response the tracking info that ViewTracker receives.
      NativeAdPresenter adPresenter =
          this.nativeAdBuilder.build(
              new AdLoadContext(adRequestPair, adResponse, null),
              new NativeViewConfig(
                  new ViewTracker(this.context, adView.getView(), requestConverter.apply(adResponse)),
                  Objects.requireNonNull(adView), VideoControllerSource.of(adView),
                  AdSizeUtil.fromAdSize(adSize)));
      adPresenter.getViewBinder()
          .bind(adView, false);
          adPresenter.getImpressionEmitter().subscribe(
              new NativeImpressionReporter(adView),
              AdExecutors.listenerExecutor);
          adPresenter.getViewBinder();
          ListenableFuture loadTask = WebContentLoader.load(adView, adResponse.webContent.baseUrl, adResponse.webContent.html);
          // When postLoadActionEnabled is true, the view is destroyed on this.executor after the
          // load future finishes; addListener callbacks run whether the load succeeded or failed.
          if (adResponse.postLoadActionEnabled) {
            loadTask.addListener(AdViewDestroyer.of(adView), this.executor);
          }
          // Also runs whether or not the load succeeded. Options are applied only when both
          // configured video options and a controller exist; a view with no controller just gets
          // notifyLoaded.
          loadTask.addListener(() -> { // apply the video options once loaded
            adView.notifyLoaded();
            AdVideoController videoController = adView.getVideoController();
            if (this.adRequestParams.videoOptions != null && videoController != null) {
              videoController.setVideoOptions(this.adRequestParams.videoOptions);
            }
          }, this.executor);
          // Only a successful load reaches NativePresenterMapper; a failed load fails the returned
          // future.
          return Futures.transform(loadTask, new NativePresenterMapper(adPresenter), AdExecutors.listenerExecutor);
        },
        this.executor);
  }
}
