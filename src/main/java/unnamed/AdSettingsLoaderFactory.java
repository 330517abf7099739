/*
 * Dagger factory that builds a new AdSettingsLoader on each get() from a context, an executor, the
 * ad settings and a signal source.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import java.util.concurrent.Executor;

public final class AdSettingsLoaderFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<Executor> executorProvider;
    private final Provider<AdSettings> settingsProvider;
    private final Provider<SignalSource> signalProvider;

    public AdSettingsLoaderFactory(Provider<Context> contextProvider, Provider<Executor> executorProvider, Provider<AdSettings> settingsProvider, Provider<SignalSource> signalProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.settingsProvider = settingsProvider;
        this.signalProvider = signalProvider;
    }

    @Override
    public final Object get() {
        // The providers are read at each call and not at construction, so an unscoped provider
        // gives every loader fresh objects.
        return new AdSettingsLoader(this.contextProvider.get(), this.executorProvider.get(), this.settingsProvider.get(), this.signalProvider.get());
    }
}
