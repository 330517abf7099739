/*
 * The builder fills a ServerInfo and wraps it in a new ServerHolder; only country code and server
 * name can be set.
 */
package valvinex.vpn.core.model;

import unnamed.ServerHolder;
import unnamed.ServerInfo;

/** A server as the app's screens pick and show it; ServerHolder is the one kind there is. */
public interface VpnServerInfo {

    String getServerName();

    String getCountryCode();

    String getIp();

    static Builder newBuilder() {
        return new Builder();
    }

    final class Builder {
        /**
         * One ServerInfo per Builder. Every build() puts this same object into its new holder, so
         * two builds share it, and a later setter changes both.
         */
        private final ServerInfo server = new ServerInfo();

        public Builder setCountryCode(String countryCode) {
            // The code is stored through setCountry.
            server.setCountry(countryCode);
            return this;
        }

        public Builder setServerName(String serverName) {
            server.setServerName(serverName);
            return this;
        }

        public VpnServerInfo build() {
            ServerHolder holder = new ServerHolder();
            holder.server = server;
            return holder;
        }
    }
}
