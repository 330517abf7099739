package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the servers that the app talks to and that can't be had here. One small HTTP server
 * on loopback serves them all; each kind of answer lives in a handler class beside this one and is
 * computed from the request and from the data under stubs/server/resources/standin.
 * The app reaches it only through the system property {@value #URL_PROPERTY}, which start() sets.
 */
public final class StandInServer {

    /** The setting that holds the stand-in server's base address, for example http://127.0.0.1:40123. */
    public static final String URL_PROPERTY = "standin.url";

    private final HttpServer server;

    private StandInServer() throws IOException {
        InetAddress base = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(base, 0), 0);
        server.createContext("/remote-config", new RemoteConfigHandler());
        server.createContext("/latest-release", new LatestReleaseHandler());
        server.createContext("/terms", new PageHandler("terms.html"));
        server.createContext("/privacy", new PageHandler("privacy.html"));
        server.createContext("/servers", new ServerListHandler());
        server.createContext("/", new FallbackHandler());
        server.createContext("/ip-info", new IpInfoHandler());
        server.createContext("/flags", new IpInfoHandler());
        server.createContext("/speedtest", new SpeedTestHandler());
        ProbeHandler.listen(base);
    }

    /**
     * Starts the server once for this JVM (test classes may load this class again in another class
     * loader, so the running server is known by the property) and returns its base address.
     */
    public static synchronized String start() throws IOException {
        String url = System.getProperty(URL_PROPERTY);
        if (url != null) return url;
        StandInServer standIn = new StandInServer();
        standIn.server.start();
        url = "http://127.0.0.1:" + standIn.server.getAddress().getPort();
        System.setProperty(URL_PROPERTY, url);
        return url;
    }

    /** The request body as text. */
    static String body(HttpExchange exchange) throws IOException {
        return new String(bytes(exchange.getRequestBody()), StandardCharsets.UTF_8);
    }

    /** The parameters of a URL's query. */
    static Map<String, String> params(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return params;
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) exchange.getResponseBody().write(body);
        exchange.close();
    }

    static void send(HttpExchange exchange, int status, String text) throws IOException {
        send(exchange, status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** A data file of stubs/server/resources/standin. */
    static String data(String name) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream(name)) {
            if (in == null) throw new IOException("no stand-in data " + name);
            return new String(bytes(in), StandardCharsets.UTF_8);
        }
    }

    private static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
