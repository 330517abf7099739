package unnamed;

/**
 * Immutable holder for an ad config and its request params. Neither field is checked, so either
 * may be null.
 */
public final class AdRequestPair {
  public final AdRequestHolder left;
  public final RequestParams right;

  public AdRequestPair(AdRequestHolder left, RequestParams right) {
    this.left = left;
    this.right = right;
  }
}
