package unnamed;

/** Replacement for Fast Android Networking's answer object, which comes with a body; the app reads only the body. */
public class NetworkResponse {
}
