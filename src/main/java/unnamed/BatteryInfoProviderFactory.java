package unnamed;

import android.content.Context;

public final class BatteryInfoProviderFactory implements Factory {
    private final Provider<TaskExecutor> taskExecutorProvider;
    private final Provider<Context> contextProvider;

    /**
     * Unlike the other factories, this one has a public constructor.
     */
    public BatteryInfoProviderFactory(Provider<TaskExecutor> taskExecutorProvider, Provider<Context> contextProvider) {
        this.taskExecutorProvider = taskExecutorProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // A new provider is built on every call.
        return new BatteryInfoProvider(this.taskExecutorProvider.get(), this.contextProvider.get());
    }
}
