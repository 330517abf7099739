/*
 * Dependency-injection factory that creates a new SignalsGenerator on every get() call. It uses
 * four providers: a context, a Bundle future, a signals source and a signals executor.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;
import android.os.Bundle;

public final class SignalsGeneratorFactory implements Factory {
  private final Provider<Context> contextProvider;
  private final Provider<SignalsExecutor> executorProvider;
  private final Provider<ListenableFuture<Bundle>> bundleFutureProvider;
  private final Provider<SignalsSource> signalsProvider;

  private SignalsGeneratorFactory(Provider<Context> contextProvider, Provider<ListenableFuture<Bundle>> bundleFutureProvider, Provider<SignalsSource> signalsProvider, Provider<SignalsExecutor> executorProvider) {
    this.contextProvider = contextProvider;
    this.bundleFutureProvider = bundleFutureProvider;
    this.signalsProvider = signalsProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * The constructor is private, so this static method is the only way to build the factory.
   * Parameters come in the order context, bundle future, source, executor.
   */
  public static SignalsGeneratorFactory create(Provider<Context> contextProvider, Provider<ListenableFuture<Bundle>> bundleFutureProvider, Provider<SignalsSource> signalsProvider, Provider<SignalsExecutor> executorProvider) {
    return new SignalsGeneratorFactory(contextProvider, bundleFutureProvider, signalsProvider, executorProvider);
  }

  @Override
  public final Object get() {
    // Each provider is queried at get() time, so the providers decide whether instances or the
    // Bundle future are shared between generators.
    return new SignalsGenerator(this.contextProvider.get(), this.bundleFutureProvider.get(), this.signalsProvider.get(), this.executorProvider.get());
  }
}
