package unnamed;

import okhttp3.Response;

/** Replacement for the answer that Fast Android Networking's getAsResponseAndString hands on. */
public class ServerResponse extends NetworkResponse {
    ServerResponse(Response response) {
        super(response);
    }
}
