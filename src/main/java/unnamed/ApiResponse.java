/*
 * Declares no members beyond ApiService; it serves only as a narrower type.
 */
package unnamed;

public interface ApiResponse extends ApiService {
}
