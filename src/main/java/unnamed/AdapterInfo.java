/*
 * Holder with final public fields that keeps an adapter together with its listener and name; the
 * constructor does no validation or null checks.
 */
package unnamed;

public final class AdapterInfo<AdapterT, ListenerT extends AdListener> {
  public final AdapterT adapter;
  public final ListenerT listener;
  public final String adapterName;

  public AdapterInfo(AdapterT adapter, ListenerT listener, String adapterName) {
    this.adapter = adapter;
    this.listener = listener;
    this.adapterName = adapterName;
  }
}
