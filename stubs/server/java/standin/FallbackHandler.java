package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The route for every path that no other route claims ("/"). The app hides some of its addresses
 * (Base64 in its code) and the HTTP replacement sends them here with their own paths, which this
 * server neither knows nor needs:
 * - a GET is the server-time request of the coins and home screens: it answers the current time
 *   in milliseconds, as text;
 * - a POST is a feedback post (JSON with packageName, uuid, email and items, each with tag and
 *   detail): it is kept, and the answer is the kept record with its number and time of receipt.
 *   A body that is no feedback request is refused with 400.
 */
final class FallbackHandler implements HttpHandler {
    private final List<JsonObject> feedback = new ArrayList<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        if ("GET".equals(method)) {
            StandInServer.send(exchange, 200, String.valueOf(System.currentTimeMillis()));
        } else if ("POST".equals(method)) {
            JsonObject post;
            try {
                post = JsonParser.parseString(StandInServer.body(exchange)).getAsJsonObject();
            } catch (RuntimeException e) {
                post = null;
            }
            if (post == null || !post.has("items") || !post.get("items").isJsonArray()) {
                StandInServer.send(exchange, 400, "no feedback request");
                return;
            }
            synchronized (feedback) {
                post.addProperty("id", feedback.size() + 1);
                post.addProperty("received", System.currentTimeMillis());
                feedback.add(post);
            }
            StandInServer.send(exchange, 200, "application/json; charset=utf-8",
                    post.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            StandInServer.send(exchange, 405, "GET or POST only");
        }
    }
}
