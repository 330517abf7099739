/*
 * Dependency-injection factory that builds a new BannerAdRequester on each get() call from five
 * providers. Each dependency is fetched from its provider at that moment, so sharing or scoping is
 * decided by the providers, not here.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import java.util.concurrent.Executor;

public final class BannerAdRequesterFactory implements Factory {
  private final Provider<BannerAdBuilder> bannerAdBuilderProvider;
  private final Provider<AdLoaderFactory> adLoaderFactoryProvider;
  private final Provider<Context> contextProvider;
  private final Provider<Executor> executorProvider;
  private final Provider<AdRequestParams> adRequestParamsProvider;

  public BannerAdRequesterFactory(
      Provider<BannerAdBuilder> bannerAdBuilderProvider,
      Provider<Context> contextProvider,
      Provider<Executor> executorProvider,
      Provider<AdLoaderFactory> adLoaderFactoryProvider,
      Provider<AdRequestParams> adRequestParamsProvider) {
    this.bannerAdBuilderProvider = bannerAdBuilderProvider;
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.adLoaderFactoryProvider = adLoaderFactoryProvider;
    this.adRequestParamsProvider = adRequestParamsProvider;
  }

  @Override
  public final Object get() {
    // Arguments follow the BannerAdRequester constructor order (builder, context, executor, loader
    // factory, params), which differs from the order the fields are declared in.
    return new BannerAdRequester(bannerAdBuilderProvider.get(), contextProvider.get(), executorProvider.get(),
        adLoaderFactoryProvider.get(), adRequestParamsProvider.get());
  }
}
