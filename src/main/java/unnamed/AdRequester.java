/*
 * Loads one kind of ad. canHandle tests whether a response suits this requester, and loadAd
 * returns the ad asynchronously as a future.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface AdRequester<AdT> {

  boolean canHandle(AdRequestPair adRequestPair, AdResponse adResponse);

  ListenableFuture<AdT> loadAd(AdRequestPair adRequestPair, AdResponse adResponse);
}
