/*
 * Supplies NativeAdRequester instances for injection. The constructor keeps six providers, and
 * each get() pulls one value from every provider and passes them to a new requester. Whether those
 * six values are shared or new on each call is decided by the providers themselves. Two calls to
 * get() always return two distinct requesters.
 */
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
    private final Provider<NativeAdBuilder> nativeAdBuilderProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Executor> executorProvider;
    private final Provider<AdLoaderFactory> adLoaderFactoryProvider;
    private final Provider<AdRequestParams> adRequestParamsProvider;
    /**
     * Supplies a Function that turns an AdResponse into ViewTrackingInfo. It is handed to the
     * requester unchanged.
     */
    private final Provider<Function<AdResponse, ViewTrackingInfo>> requestConverterProvider;

    public NativeAdRequesterFactory(Provider<NativeAdBuilder> nativeAdBuilderProvider, Provider<Context> contextProvider, Provider<Executor> executorProvider, Provider<AdLoaderFactory> adLoaderFactoryProvider, Provider<AdRequestParams> adRequestParamsProvider, Provider<Function<AdResponse, ViewTrackingInfo>> requestConverterProvider) {
        this.nativeAdBuilderProvider = nativeAdBuilderProvider;
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.adLoaderFactoryProvider = adLoaderFactoryProvider;
        this.adRequestParamsProvider = adRequestParamsProvider;
        this.requestConverterProvider = requestConverterProvider;
    }

    /**
     * Returns Object because it implements the raw Factory interface, so callers must cast the
     * result to NativeAdRequester.
     */
    @Override
    public final Object get() {
        // Argument order must match the NativeAdRequester constructor: builder, context, executor,
        // loader factory, request params, request converter.
        return new NativeAdRequester(this.nativeAdBuilderProvider.get(), this.contextProvider.get(), this.executorProvider.get(), this.adLoaderFactoryProvider.get(), this.adRequestParamsProvider.get(), this.requestConverterProvider.get());
    }
}
