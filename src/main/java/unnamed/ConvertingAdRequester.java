/*
 * Adapts an AdRequester of one result type to another. Handling decisions go to the delegate
 * unchanged, and each loaded result passes through the converter.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ConvertingAdRequester<DelegateT, AdapterT> implements AdRequester<AdapterT> {
  private final AdRequester<DelegateT> delegate;
  private final Function<DelegateT, AdapterT> converter;

  public ConvertingAdRequester(AdRequester<DelegateT> delegate, Function<DelegateT, AdapterT> converter) {
    this.delegate = delegate;
    this.converter = converter;
  }

  @Override
  public final boolean canHandle(AdRequestPair adRequestPair, AdResponse adResponse) {
    return delegate.canHandle(adRequestPair, adResponse);
  }

  @Override
  public final ListenableFuture<AdapterT> loadAd(AdRequestPair adRequestPair, AdResponse adResponse) {
    // The converter runs on AdExecutors.mappingExecutor after the delegate's future succeeds; if
    // the delegate fails, the failure propagates and the converter is not called.
    return Futures.transform(delegate.loadAd(adRequestPair, adResponse), this.converter, AdExecutors.mappingExecutor);
  }
}
