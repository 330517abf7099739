/*
 * Dagger factory for BannerAdLoader; each get() reads all five providers and passes their values
 * to the loader's constructor.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;
import dagger.internal.Factory;
import javax.inject.Provider;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Creates a new BannerAdLoader per get(). The scheduler only drives the load timeout. The
 * ListeningExecutorService runs the build and the result callbacks.
 */
public final class BannerAdLoaderFactory implements Factory {
    /**
     * Supplies the builder that turns the request info and BannerTarget into the returned
     * NativeAd.
     */
    private final Provider<NativeAdBuilder> nativeAdBuilderProvider;
    /**
     * Supplies the requester used both by canHandle and by the deferred, time-limited banner load.
     */
    private final Provider<NativeAdRequester> bannerProvider;
    /**
     * The listener supplied here is the one whose onAdFailedToLoad receives failures of the timed
     * load.
     */
    private final Provider<BannerListener> adListenerProvider;
    private final Provider<ScheduledExecutorService> schedulerProvider;
    private final Provider<ListeningExecutorService> executorProvider;

    public BannerAdLoaderFactory(Provider<NativeAdBuilder> nativeAdBuilderProvider, Provider<NativeAdRequester> bannerProvider, Provider<BannerListener> adListenerProvider, Provider<ScheduledExecutorService> schedulerProvider, Provider<ListeningExecutorService> executorProvider) {
        this.nativeAdBuilderProvider = nativeAdBuilderProvider;
        this.bannerProvider = bannerProvider;
        this.adListenerProvider = adListenerProvider;
        this.schedulerProvider = schedulerProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        // Providers are queried at each get() and not cached, so each loader gets whatever each
        // provider returns at that moment.
        return new BannerAdLoader(this.nativeAdBuilderProvider.get(), this.bannerProvider.get(), this.adListenerProvider.get(), this.schedulerProvider.get(), this.executorProvider.get());
    }
}
