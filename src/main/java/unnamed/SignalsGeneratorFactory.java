package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;
import android.os.Bundle;

/**
 * Builds a fresh SignalsGenerator on each get(), taking one value from every provider.
 */
public final class SignalsGeneratorFactory implements Factory {
  private final Provider<Context> contextProvider;
  private final Provider<SignalsExecutor> executorProvider;
  private final Provider<ListenableFuture<Bundle>> bundleFutureProvider;
  private final Provider<SignalsSource> signalsProvider;

  /**
   * Parameters come in the order context, bundle future, signals source, executor, which differs
   * from the field order. Callers must follow this order.
   */
  private SignalsGeneratorFactory(Provider<Context> provider, Provider<ListenableFuture<Bundle>> provider2, Provider<SignalsSource> provider3, Provider<SignalsExecutor> provider4) {
    this.contextProvider = provider;
    this.bundleFutureProvider = provider2;
    this.signalsProvider = provider3;
    this.executorProvider = provider4;
  }

  public static SignalsGeneratorFactory create(Provider<Context> provider, Provider<ListenableFuture<Bundle>> provider2, Provider<SignalsSource> provider3, Provider<SignalsExecutor> provider4) {
    return new SignalsGeneratorFactory(provider, provider2, provider3, provider4);
  }

  @Override
  public final Object get() {
    // Arguments follow SignalsGenerator's constructor order.
    return new SignalsGenerator(this.contextProvider.get(), this.bundleFutureProvider.get(), this.signalsProvider.get(), this.executorProvider.get());
  }
}
