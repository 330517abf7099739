/*
 * Dagger factory that builds a new ServiceSession on each get from two strings, a ConfigProvider,
 * an ApiProvider and AdRequestParams. Instances come only from of, since the constructor is
 * private.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionFactory implements Factory {
    private final Provider<String> nameProvider;
    private final Provider<String> tagProvider;
    private final Provider<ConfigProvider> configProvider;
    private final Provider<ApiProvider> apiProvider;
    private final Provider<AdRequestParams> networkProvider;

    private SessionFactory(Provider<String> nameProvider, Provider<String> tagProvider, Provider<ConfigProvider> configProvider, Provider<ApiProvider> apiProvider, Provider<AdRequestParams> networkProvider) {
        this.nameProvider = nameProvider;
        this.tagProvider = tagProvider;
        this.configProvider = configProvider;
        this.apiProvider = apiProvider;
        this.networkProvider = networkProvider;
    }

    /**
     * The two String providers share a type, so passing them in swapped order still compiles. The
     * first always feeds ServiceSession's first argument and the second feeds its second.
     */
    public static SessionFactory of(Provider<String> nameProvider, Provider<String> tagProvider, Provider<ConfigProvider> configProvider, Provider<ApiProvider> apiProvider, Provider<AdRequestParams> networkProvider) {
        return new SessionFactory(nameProvider, tagProvider, configProvider, apiProvider, networkProvider);
    }

    @Override
    public final Object get() {
        // Each provider is read afresh on every call, and the values go to ServiceSession in the
        // order the providers were given to of.
        return new ServiceSession(nameProvider.get(), tagProvider.get(), configProvider.get(), apiProvider.get(), networkProvider.get());
    }
}
