package unnamed;

import com.androidnetworking.error.ANError;

/**
 * Replacement for Fast Android Networking's string listeners. A caller overrides the form it
 * needs: the answer with its body reaches onResponse(String) unless a fuller form is overridden.
 */
public abstract class StringResponseListener {

    /**
     * Empty here; Fast Android Networking's StringRequestListener declares it abstract.
     */
    public void onResponse(String response) {
    }

    public void onResponse(NetworkResponse response, String body) {
        onResponse(body);
    }

    public void onResponse(ServerResponse response, String body) {
        onResponse((NetworkResponse) response, body);
    }

    public abstract void onError(ANError error);
}
