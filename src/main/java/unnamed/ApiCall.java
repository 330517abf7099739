package unnamed;

public interface ApiCall extends ApiService {
}
