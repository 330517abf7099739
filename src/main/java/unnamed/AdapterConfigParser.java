/*
 * Turns an adapter class name and its JSON config into an AdapterInfo, or throws a checked
 * exception when that fails.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcvr;

import org.json.JSONObject;

public interface AdapterConfigParser<AdapterT, ListenerT extends AdListener> {

  AdapterInfo<AdapterT, ListenerT> parseAdapterConfig(String adapterClassName, JSONObject jsonObject)
      throws zzcvr;
}
