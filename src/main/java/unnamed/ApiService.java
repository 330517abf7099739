package unnamed;

/** Marks the API calls, clients, requests and responses. */
public interface ApiService {
}
