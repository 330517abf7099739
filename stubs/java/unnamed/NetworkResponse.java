package unnamed;

import okhttp3.Response;

/** Replacement for Fast Android Networking's answer object: the HTTP answer behind a body. */
public class NetworkResponse {
    final Response response;

    NetworkResponse(Response response) {
        this.response = response;
    }
}
