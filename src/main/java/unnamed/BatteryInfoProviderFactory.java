/*
 * Dagger factory that creates a new BatteryInfoProvider on each get from the executor and Context
 * its providers hand out at that moment. Unlike AudioStateProviderFactory, its constructor is
 * public and it has no static of method.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

public final class BatteryInfoProviderFactory implements Factory {
    private final Provider<ListeningExecutorService> taskExecutorProvider;
    private final Provider<Context> contextProvider;

    public BatteryInfoProviderFactory(Provider<ListeningExecutorService> taskExecutorProvider, Provider<Context> contextProvider) {
        this.taskExecutorProvider = taskExecutorProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new BatteryInfoProvider(this.taskExecutorProvider.get(), this.contextProvider.get());
    }
}
