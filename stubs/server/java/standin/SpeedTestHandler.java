package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * The speed test. GET /speedtest/servers lists the test servers of speedtest.json, each with the
 * URL of its test file on this server, and the caller's position (from ip-info.json).
 * GET /speedtest/{id}/download?bytes=n sends n random bytes (at most 16 MiB) for the client to
 * time.
 */
final class SpeedTestHandler implements HttpHandler {
    private static final int MAX_BYTES = 16 * 1024 * 1024;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject data = JsonParser.parseString(StandInServer.data("speedtest.json")).getAsJsonObject();
        JsonArray servers = data.getAsJsonArray("servers");
        if (path.equals("/speedtest/servers")) {
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/speedtest/";
            for (JsonElement server : servers) {
                JsonObject s = server.getAsJsonObject();
                s.addProperty("url", base + s.get("id").getAsString() + "/download");
            }
            JsonObject where = IpInfoHandler.lookUp(exchange.getLocalAddress().getAddress(),
                    exchange.getRemoteAddress().getAddress());
            JsonObject client = new JsonObject();
            client.add("lat", where == null ? null : where.get("latitude"));
            client.add("lon", where == null ? null : where.get("longitude"));
            data.add("client", client);
            StandInServer.send(exchange, 200, "application/json", data.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        String[] parts = path.split("/");
        boolean known = false;
        for (JsonElement server : servers) {
            known |= parts.length == 4 && server.getAsJsonObject().get("id").getAsString().equals(parts[2]);
        }
        String size = StandInServer.params(exchange.getRequestURI().getRawQuery()).get("bytes");
        if (!known || !"download".equals(parts[3]) || size == null || !size.matches("\\d{1,9}")) {
            StandInServer.send(exchange, 404, "no such test file");
            return;
        }
        int bytes = Math.min(Integer.parseInt(size), MAX_BYTES);
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes);
        byte[] chunk = new byte[65536];
        Random random = new Random();
        try (OutputStream out = exchange.getResponseBody()) {
            for (int left = bytes; left > 0; left -= chunk.length) {
                random.nextBytes(chunk);
                out.write(chunk, 0, Math.min(left, chunk.length));
            }
        }
    }
}
