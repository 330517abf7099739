package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server-list API (POST /servers?appId=...): the answer of servers.json, whose hosts
 * "{host+n}" become loopback addresses counted from the address the request came in on. A
 * request without a body is refused with "10001", one from an unknown app gets "10003".
 */
final class ServerListHandler implements HttpHandler {
    static final String DATA = "servers.json";
    private static final Pattern HOST = Pattern.compile("\\{host\\+(\\d+)\\}");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInServer.params(exchange.getRequestURI().getRawQuery());
        String body = StandInServer.body(exchange);
        JsonObject data = JsonParser.parseString(StandInServer.data(DATA)).getAsJsonObject();
        String answer;
        if (body.isEmpty()) {
            answer = "10001";
        } else if (!data.get("app").getAsString().equals(query.get("appId"))) {
            answer = "10003";
        } else {
            answer = hosts(data.get("answer").toString(), exchange.getLocalAddress().getAddress());
        }
        StandInServer.send(exchange, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
    }

    /** The data's "{host+n}" as the loopback address n past base. */
    static String hosts(String text, InetAddress base) throws IOException {
        Matcher m = HOST.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) m.appendReplacement(out, address(base, Integer.parseInt(m.group(1))).getHostAddress());
        m.appendTail(out);
        return out.toString();
    }

    static InetAddress address(InetAddress base, int offset) throws IOException {
        byte[] bytes = base.getAddress().clone();
        bytes[bytes.length - 1] += offset;
        return InetAddress.getByAddress(bytes);
    }
}
