/*
 * Adds no members; it only names ApiService under a narrower type.
 */
package unnamed;

public interface ApiRequest extends ApiService {
}
