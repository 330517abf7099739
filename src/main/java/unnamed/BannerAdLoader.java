/*
 * Loads banner ads as NativeAd results for requests whose parameters carry ad view options. loadAd
 * runs the build on ioExecutor and returns its future. The build wraps the request in a
 * BannerTarget whose deferred action starts the real load through bannerProvider, bounds it by the
 * response timeout on scheduler, and routes the outcome to DelayedBannerCallback, which reports
 * failures through adListener.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class BannerAdLoader implements AdRequester<NativeAd> {
    private final NativeAdBuilder nativeAdBuilder;
    private final NativeAdRequester bannerProvider;

    final BannerListener adListener;
    private final ScheduledExecutorService scheduler;
    private final ListeningExecutorService ioExecutor;

    public BannerAdLoader(NativeAdBuilder nativeAdBuilder, NativeAdRequester bannerProvider, BannerListener adListener, ScheduledExecutorService scheduler, ListeningExecutorService taskExecutor) {
        this.nativeAdBuilder = nativeAdBuilder;
        this.bannerProvider = bannerProvider;
        this.adListener = adListener;
        this.scheduler = scheduler;
        this.ioExecutor = taskExecutor;
    }

    @Override
    public final boolean canHandle(AdRequestPair adRequestPair, AdResponse response) {
        // Both checks must hold; because of short-circuiting, bannerProvider is not consulted when
        // ad view options are null.
        return adRequestPair.requestHolder.adRequestParams.getAdViewOptions() != null && this.bannerProvider.canHandle(adRequestPair, response);
    }

    @Override
    public final ListenableFuture<NativeAd> loadAd(AdRequestPair adRequestPair, AdResponse response) {
        // Returns at once; an exception thrown while building surfaces as a failed future rather
        // than being thrown here.
        return this.ioExecutor.submit(() -> buildBannerAd(adRequestPair, response));
    }

    /**
     * For example, a timeoutSeconds of 5 fails the deferred load after 5 seconds, and that timeout
     * reaches DelayedBannerCallback.onFailure like any other load error.
     */
    private NativeAd buildBannerAd(AdRequestPair adRequestPair, AdResponse response) {
        // No adapter name is passed here, unlike the mediated renderers, which pass
        // adapterInfo.adapterName.
        AdRequestInfo request = new AdRequestInfo(adRequestPair, response, null);

        // The banner request is loaded lazily, with a timeout, and reports its result to DelayedBannerCallback
        return nativeAdBuilder.build(request, new BannerTarget(adRequestPair.requestHolder.adRequestParams.getAdViewOptions(), () -> Futures.addCallback(Futures.withTimeout(this.bannerProvider.loadAd(adRequestPair, response), response.timeoutSeconds, TimeUnit.SECONDS, this.scheduler), new DelayedBannerCallback(this), this.ioExecutor))).getAd();
    }
}
