package unnamed;

import com.google.common.base.Function;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Builds a new NativeAdRequester on every get(), taking a fresh value from each of the six
 * providers. Nothing is cached between calls.
 */
public final class NativeAdRequesterFactory implements Factory {
    private final Provider<NativeAdBuilder> adManagerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Executor> executorProvider;
    private final Provider<AdLoaderFactory> signalsProvider;
    private final Provider<AdRequestParams> requestProvider;
    private final Provider<Function<AdResponse, ViewTrackingInfo>> bannerSourceProvider;

    public NativeAdRequesterFactory(Provider<NativeAdBuilder> adManagerProvider, Provider<Context> contextProvider, Provider<Executor> executorProvider, Provider<AdLoaderFactory> signalsProvider, Provider<AdRequestParams> requestProvider, Provider<Function<AdResponse, ViewTrackingInfo>> bannerSourceProvider) {
        this.adManagerProvider = adManagerProvider;
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.signalsProvider = signalsProvider;
        this.requestProvider = requestProvider;
        this.bannerSourceProvider = bannerSourceProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match the NativeAdRequester constructor: builder, context, executor,
        // loader factory, request, banner source mapper.
        return new NativeAdRequester(this.adManagerProvider.get(), this.contextProvider.get(), this.executorProvider.get(), this.signalsProvider.get(), this.requestProvider.get(), this.bannerSourceProvider.get());
    }
}
