/*
 * Reads fields out of a push message's string map. The map is kept as given and read on every
 * call.
 */
package app.lanvilia.vpnalytic.messaging;

import org.json.JSONObject;

import java.util.Map;

/**
 * A push message's data map as the push tasks read it: "code" names the task to run, "data" is the
 * task's own input, and "type" with "id" (when the message has them) tell which campaign sent it.
 */
public class MessagePayload {
    private final Map<String, String> data;

    public MessagePayload(Map<String, String> data) {
        this.data = data;
    }

    public String getCode() {
        return data.get("code");
    }

    public JSONObject getData() {
        // Wraps the whole map, including "code", "type" and "id", not only a "data" entry. Each
        // call builds a new object.
        return new JSONObject(data);
    }

    /** Null when the message carries no "type". */
    public Info getInfo() {
        // Keyed on "type" alone, so a message with a type but no id gives an Info whose id is
        // null.
        return data.containsKey("type") ? new Info(data.get("type"), data.get("id")) : null;
    }

    public static class Info {
        private final String type;
        private final String id;

        Info(String type, String id) {
            this.type = type;
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }
    }
}
