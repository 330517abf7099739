/*
 * Dagger factory that builds a new AudioStateProvider on each get, taking the executor and Context
 * from their providers at that moment.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

public final class AudioStateProviderFactory implements Factory {
    private final Provider<ListeningExecutorService> taskExecutorProvider;
    private final Provider<Context> contextProvider;

    private AudioStateProviderFactory(Provider<ListeningExecutorService> taskExecutorProvider, Provider<Context> contextProvider) {
        this.taskExecutorProvider = taskExecutorProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Instances come only through this method, since the constructor is private.
     */
    public static AudioStateProviderFactory of(Provider<ListeningExecutorService> taskExecutorProvider, Provider<Context> contextProvider) {
        return new AudioStateProviderFactory(taskExecutorProvider, contextProvider);
    }

    @Override
    public final Object get() {
        // Argument order matches the AudioStateProvider constructor: executor first, then Context.
        return new AudioStateProvider(this.taskExecutorProvider.get(), this.contextProvider.get());
    }
}
