package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * The probe of the VPN hosts: http://host:81/hello.txt answers "signal!\n" on the hosts that
 * servers.json lists under "probe"; its other hosts have nothing listening.
 */
final class ProbeHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        StandInServer.send(exchange, 200, "signal!\n");
    }

    /** Listens on port 81 of each probed host (port 81 needs root). */
    static void listen(InetAddress base) throws IOException {
        String data = StandInServer.data(ServerListHandler.DATA);
        for (JsonElement offset : JsonParser.parseString(data).getAsJsonObject().getAsJsonArray("probe")) {
            InetAddress host = ServerListHandler.address(base, offset.getAsInt());
            HttpServer probe;
            try {
                probe = HttpServer.create(new InetSocketAddress(host, 81), 0);
            } catch (BindException e) {
                if (!String.valueOf(e.getMessage()).contains("in use")) throw e; // port 81 needs root
                continue; // another stand-in run on this machine already answers this host's probe
            }
            probe.createContext("/hello.txt", new ProbeHandler());
            probe.start();
        }
    }
}
