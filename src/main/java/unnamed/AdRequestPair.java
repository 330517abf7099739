/*
 * Pair of an AdRequestHolder and its RequestParams in public final fields; the constructor accepts
 * nulls unchecked.
 */
package unnamed;

public final class AdRequestPair {
  public final AdRequestHolder requestHolder;
  public final RequestParams requestParams;

  public AdRequestPair(AdRequestHolder requestHolder, RequestParams requestParams) {
    this.requestHolder = requestHolder;
    this.requestParams = requestParams;
  }
}
