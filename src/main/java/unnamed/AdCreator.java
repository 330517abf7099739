/*
 * Two-step adapter contract. loadAd asks the adapter in AdapterInfo to load for a request/response
 * pair, and createAd returns the resulting ad; both may throw checked exceptions.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcin;
import com.google.android.gms.internal.ads.zzcvr;

public interface AdCreator<AdT,
    AdapterT,
    ListenerT extends AdListener> {

  void loadAd(AdRequestPair adRequestPair, AdResponse adResponse,
      AdapterInfo<AdapterT, ListenerT> adapterInfo)
      throws zzcvr;

  AdT createAd(AdRequestPair adRequestPair, AdResponse adResponse,
      AdapterInfo<AdapterT, ListenerT> adapterInfo)
      throws zzcvr, zzcin;
}
