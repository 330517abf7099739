/*
 * Dagger factory that builds a new CustomNativeAdRenderer on each get() from a context and a
 * NativeAdBuilder.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

public final class CustomNativeAdRendererFactory implements Factory {
    private final Provider<NativeAdBuilder> nativeAdBuilderProvider;
    private final Provider<Context> contextProvider;

    /**
     * Context comes first here, matching the renderer's constructor, even though the fields are
     * declared in the other order.
     */
    public CustomNativeAdRendererFactory(Provider<Context> contextProvider, Provider<NativeAdBuilder> nativeAdBuilderProvider) {
        this.contextProvider = contextProvider;
        this.nativeAdBuilderProvider = nativeAdBuilderProvider;
    }

    @Override
    public final Object get() {
        return new CustomNativeAdRenderer(this.contextProvider.get(), this.nativeAdBuilderProvider.get());
    }
}
