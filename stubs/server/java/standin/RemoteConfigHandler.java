package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The remote-config server: a POST of the client's request (JSON with appCode, packageName,
 * versionCode, versionName, language, timestamp) answers the config that remote-config.json holds
 * for that package; 401 without an app code, 404 for an unknown package. The config's sections
 * are keyed by the client's node paths, which stand as opaque index names ("0", "2") while the
 * client's own names are hidden.
 */
final class RemoteConfigHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServer.send(exchange, 405, "POST only");
            return;
        }
        JsonObject request;
        try {
            request = JsonParser.parseString(StandInServer.body(exchange)).getAsJsonObject();
        } catch (RuntimeException e) {
            StandInServer.send(exchange, 400, "bad request: " + e.getMessage());
            return;
        }
        String appCode = request.has("appCode") ? request.get("appCode").getAsString() : "";
        String packageName = request.has("packageName") ? request.get("packageName").getAsString() : "";
        if (appCode.isEmpty()) {
            StandInServer.send(exchange, 401, "no app code");
            return;
        }
        JsonObject configs = JsonParser.parseString(StandInServer.data("remote-config.json")).getAsJsonObject();
        if (!configs.has(packageName)) {
            StandInServer.send(exchange, 404, "no config for " + packageName);
            return;
        }
        StandInServer.send(exchange, 200, "application/json; charset=utf-8",
                configs.get(packageName).toString().getBytes(StandardCharsets.UTF_8));
    }
}
