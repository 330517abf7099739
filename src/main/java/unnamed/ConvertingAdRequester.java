package unnamed;

/**
 * Wraps a requester and maps its result to another type. canHandle is passed through unchanged.
 */
public final class ConvertingAdRequester<DelegateT, AdapterT> implements AdRequester<AdapterT> {
  private final AdRequester<DelegateT> delegate;
  private final Mapper<DelegateT, AdapterT> converter;

  public ConvertingAdRequester(AdRequester<DelegateT> delegate, Mapper<DelegateT, AdapterT> converter) {
    this.delegate = delegate;
    this.converter = converter;
  }

  @Override
  public final boolean canHandle(AdRequestPair adRequestPair, AdResponse adResponse) {
    return delegate.canHandle(adRequestPair, adResponse);
  }

  @Override
  public final ListenableTask<AdapterT> loadAd(AdRequestPair adRequestPair, AdResponse adResponse) {
    // The converter runs on mappingExecutor once the delegate's task completes.
    return Tasks.transform(delegate.loadAd(adRequestPair, adResponse), this.converter, AdExecutors.mappingExecutor);
  }
}
