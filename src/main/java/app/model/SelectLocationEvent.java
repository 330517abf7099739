/*
 * Carries a chosen server location together with the chosen country name, the currently active
 * country and an auto-connect flag. Each constructor fills exactly one of the two server fields
 * and leaves the other null until its setter runs. Readers must check which one is set.
 */
package app.model;

import valvinex.vpn.core.model.VpnServerInfo;

import java.io.Serializable;

import unnamed.FastServerInfo;

public class SelectLocationEvent implements Serializable {

    private VpnServerInfo vpnServerInfo;
    private String countryName;
    /**
     * Final and set by both constructors; it is the value isCountrySelected compares against.
     */
    private final String currentCountry;
    private boolean autoConnect;
    private FastServerInfo server;

    public VpnServerInfo getVpnServerInfo() {
        return vpnServerInfo;
    }

    public void setVpnServerInfo(VpnServerInfo vpnServerInfo) {
        this.vpnServerInfo = vpnServerInfo;
    }

    public FastServerInfo getServer() {
        return server;
    }

    public void setServer(FastServerInfo server) {
        this.server = server;
    }

    public String getCountryName() {
        return countryName;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public boolean isCountrySelected() {
        // Calls equals on countryName, so countryName must not be null; currentCountry may be null
        // and then gives false.
        return countryName.equals(currentCountry);
    }

    public SelectLocationEvent(VpnServerInfo vpnServerInfo, String countryName, String currentCountry, boolean autoConnect) {
        this.vpnServerInfo = vpnServerInfo;
        this.countryName = countryName;
        this.autoConnect = autoConnect;
        this.currentCountry = currentCountry;
    }

    public SelectLocationEvent(FastServerInfo server, String countryName, String currentCountry, boolean autoConnect) {
        this.server = server;
        this.countryName = countryName;
        this.autoConnect = autoConnect;
        this.currentCountry = currentCountry;
    }
}
