package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Creates a new BannerAdLoader per get(). The scheduler only drives the load timeout. The
 * TaskExecutor runs the build and the result callbacks.
 */
public final class BannerAdLoaderFactory implements Factory {
    private final Provider<NativeAdBuilder> adManagerProvider;
    private final Provider<NativeAdRequester> bannerProvider;
    private final Provider<BannerListener> adListenerProvider;
    private final Provider<ScheduledExecutorService> schedulerProvider;
    private final Provider<TaskExecutor> executorProvider;

    public BannerAdLoaderFactory(Provider<NativeAdBuilder> adManagerProvider, Provider<NativeAdRequester> bannerProvider, Provider<BannerListener> adListenerProvider, Provider<ScheduledExecutorService> schedulerProvider, Provider<TaskExecutor> executorProvider) {
        this.adManagerProvider = adManagerProvider;
        this.bannerProvider = bannerProvider;
        this.adListenerProvider = adListenerProvider;
        this.schedulerProvider = schedulerProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        return new BannerAdLoader(this.adManagerProvider.get(), this.bannerProvider.get(), this.adListenerProvider.get(), this.schedulerProvider.get(), this.executorProvider.get());
    }
}
