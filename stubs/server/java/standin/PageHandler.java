package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A fixed HTML page of the stand-in data, such as the terms of service and the privacy policy.
 */
final class PageHandler implements HttpHandler {
    private final String name;

    PageHandler(String name) {
        this.name = name;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        StandInServer.send(exchange, 200, "text/html; charset=utf-8",
                StandInServer.data(name).getBytes(StandardCharsets.UTF_8));
    }
}
