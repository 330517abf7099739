/*
 * Gives subclasses a toString that is their Gson JSON, using the runtime class.
 */
package unnamed;

import com.google.gson.Gson;

public class JsonBean {
    @Override
    public String toString() {
        return new Gson().toJson(this, getClass());
    }
}
