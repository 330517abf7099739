/*
 * Dagger factory that builds a new ExecutorHolder on each get from a Context, a
 * ScheduledExecutorService and a plain Executor. Instances come only from of, because the
 * constructor is private.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<ScheduledExecutorService> schedulerProvider;
    private final Provider<Executor> executorProvider;

    private SchedulerFactory(Provider<Context> contextProvider, Provider<ScheduledExecutorService> schedulerProvider, Provider<Executor> executorProvider) {
        this.contextProvider = contextProvider;
        this.schedulerProvider = schedulerProvider;
        this.executorProvider = executorProvider;
    }

    public static SchedulerFactory of(Provider<Context> contextProvider, Provider<ScheduledExecutorService> schedulerProvider, Provider<Executor> executorProvider) {
        return new SchedulerFactory(contextProvider, schedulerProvider, executorProvider);
    }

    @Override
    public final Object get() {
        // The providers are read on every call, so each ExecutorHolder gets whatever instances
        // they hand out at that moment. The argument order must match the ExecutorHolder
        // constructor.
        return new ExecutorHolder(contextProvider.get(), schedulerProvider.get(), executorProvider.get());
    }
}
