package unnamed;

/** Replacement for the answer that Fast Android Networking's getAsResponseAndString hands on. */
public class ServerResponse extends NetworkResponse {
}
