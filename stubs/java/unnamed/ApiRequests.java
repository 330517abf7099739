package unnamed;

/** Replacement for Fast Android Networking's POST request builder. */
public final class ApiRequests {

    public static AnalyticsInitializer.Request newRequest(String url) {
        return new AnalyticsInitializer.Request("POST", url);
    }
}
