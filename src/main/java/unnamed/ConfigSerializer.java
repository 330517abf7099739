/*
 * Contract for turning consent form data into a JSON object.
 */
package unnamed;

import org.json.JSONObject;

public interface ConfigSerializer {
    JSONObject toJson(ConsentFormData formData);
}
