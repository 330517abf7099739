package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class BannerAdLoader implements AdRequester<NativeAd> {
    private final NativeAdBuilder adManager;
    private final NativeAdRequester bannerProvider;

    final BannerListener adListener;
    private final ScheduledExecutorService scheduler;
    private final ListeningExecutorService ioExecutor;

    public BannerAdLoader(NativeAdBuilder adManager, NativeAdRequester bannerProvider, BannerListener adListener, ScheduledExecutorService ses, ListeningExecutorService taskExecutor) {
        this.adManager = adManager;
        this.bannerProvider = bannerProvider;
        this.adListener = adListener;
        this.scheduler = ses;
        this.ioExecutor = taskExecutor;
    }

    @Override
    public final boolean canHandle(AdRequestPair family, AdResponse response) {
        return family.left.adRequestParams.getAdViewOptions() != null && this.bannerProvider.canHandle(family, response);
    }

    @Override
    public final ListenableFuture<NativeAd> loadAd(AdRequestPair family, AdResponse response) {
        // The build runs on ioExecutor. The returned future completes with the built ad, not with
        // the banner load.
        return this.ioExecutor.submit(() -> buildBannerAd(family, response));
    }

    private NativeAd buildBannerAd(AdRequestPair family, AdResponse response) {
        NativeAdBuilder adManager = this.adManager;

        // If timeoutSeconds is 10, a banner load still pending after 10 s fails, and
        // DelayedBannerCallback reports that failure.
        AdRequestInfo request = new AdRequestInfo(family, response, null);

        // The banner request is loaded lazily, with a timeout, and reports its result to DelayedBannerCallback
        return adManager.build(request, new BannerTarget(family.left.adRequestParams.getAdViewOptions(), () -> Futures.addCallback(Futures.withTimeout(this.bannerProvider.loadAd(family, response), response.timeoutSeconds, TimeUnit.SECONDS, this.scheduler), new DelayedBannerCallback(this), this.ioExecutor))).getAd();
    }
}
