/*
 * Declares nothing of its own; it only gives ApiService a narrower type.
 */
package unnamed;

public interface ApiClient extends ApiService {
}
