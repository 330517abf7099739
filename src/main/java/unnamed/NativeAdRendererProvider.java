/*
 * Dagger factory that builds a new NativeAdRenderer on each get(), passing the context, the
 * version info checked in loadAd, the native ad builder and the executor used for view events.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.google.android.gms.internal.ads.zzawv;

import java.util.concurrent.Executor;

public final class NativeAdRendererProvider implements Factory {
    private final Provider<zzawv> versionInfoProvider;

    private final Provider<NativeAdBuilder> nativeAdBuilderProvider;
    private final Provider<Executor> executorProvider;

    private final Provider<Context> contextProvider;


    /**
     * Fields are declared in a different order from the parameters; only the constructor call in
     * get() fixes the argument order, with context first.
     */
    public NativeAdRendererProvider(Provider<Context> contextProvider, Provider<zzawv> versionInfoProvider, Provider<NativeAdBuilder> nativeAdBuilderProvider, Provider<Executor> executorProvider) {
        this.contextProvider = contextProvider;
        this.versionInfoProvider = versionInfoProvider;
        this.nativeAdBuilderProvider = nativeAdBuilderProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        return new NativeAdRenderer(contextProvider.get(), versionInfoProvider.get(), nativeAdBuilderProvider.get(), executorProvider.get());
    }
}
