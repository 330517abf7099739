package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The release-check server: GET ?package=..&key=.. answers the latest release that releases.json
 * holds for the package (JSON with versionCode), 204 when it knows none, 401 without a key.
 */
final class LatestReleaseHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = StandInServer.params(exchange.getRequestURI().getRawQuery());
        if (params.getOrDefault("key", "").isEmpty()) {
            StandInServer.send(exchange, 401, "no key");
            return;
        }
        JsonObject releases = JsonParser.parseString(StandInServer.data("releases.json")).getAsJsonObject();
        String packageName = params.getOrDefault("package", "");
        if (!releases.has(packageName)) {
            StandInServer.send(exchange, 204, "");
            return;
        }
        StandInServer.send(exchange, 200, "application/json; charset=utf-8",
                releases.get(packageName).toString().getBytes(StandardCharsets.UTF_8));
    }
}
