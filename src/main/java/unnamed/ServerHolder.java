package unnamed;

import java.util.Locale;

import valvinex.vpn.core.model.VpnServerInfo;

/** A server as the VPN core holds it: the current server, and each entry of its lists. */
public class ServerHolder implements VpnServerInfo {
    public ServerInfo server;

    @Override
    public String getServerName() {
        return server.getServerName();
    }

    @Override
    public String getCountryCode() {
        return server.getCountry();
    }

    public String getCountryName() {
        return new Locale("", server.getCountry()).getDisplayCountry();
    }

    @Override
    public String getIp() {
        return server.getIp();
    }
}
