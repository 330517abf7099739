package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/**
 * The IP lookup: GET /ip-info tells the caller's own address and where it is, GET /ip-info/{ip}
 * those of another address; an address that ip-info.json doesn't know is answered 404. Its keys
 * "{host+n}" are loopback addresses as in servers.json. GET /flags/{cc}.png is a country's flag.
 */
final class IpInfoHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/flags/")) {
            try (InputStream flag = StandInServer.class.getResourceAsStream(path.substring(1))) {
                if (flag == null) {
                    StandInServer.send(exchange, 404, "no flag");
                } else {
                    StandInServer.send(exchange, 200, "image/png", flag.readAllBytes());
                }
            }
            return;
        }
        InetAddress address = path.startsWith("/ip-info/")
                ? InetAddress.getByName(path.substring("/ip-info/".length()))
                : exchange.getRemoteAddress().getAddress();
        JsonObject known = lookUp(exchange.getLocalAddress().getAddress(), address);
        if (known == null) {
            StandInServer.send(exchange, 404, "application/json",
                    "{\"error\":\"unknown address\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        known.addProperty("ip", address.getHostAddress());
        known.addProperty("type", address instanceof Inet6Address ? "ipv6" : "ipv4");
        StandInServer.send(exchange, 200, "application/json", known.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Where an address is, from ip-info.json, or null. */
    static JsonObject lookUp(InetAddress base, InetAddress address) throws IOException {
        JsonObject data = JsonParser.parseString(StandInServer.data("ip-info.json")).getAsJsonObject();
        for (String key : data.keySet()) {
            if (ServerListHandler.hosts(key, base).equals(address.getHostAddress())) {
                JsonElement entry = data.get(key);
                return entry.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }
}
