package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * A server of the server-list API. The VPN core connects to it (host, port, protocol) and ranks
 * it by its measured ping; the screens show its display name and country.
 */
public class ServerInfo implements FastServerInfo {

    @SerializedName("load")
    private int load;
    @SerializedName("obs_key")
    private String obsKey;

    @SerializedName("is_bt")
    private boolean isBt;
    @SerializedName("is_vip")
    private boolean isVip;
    @SerializedName("is_running")
    private boolean isRunning;
    @SerializedName("country")
    private String country;
    @SerializedName("server_name")
    private String serverName;
    @SerializedName("obs_algo")
    private int obsAlgo = 0;
    @SerializedName("ip")
    private String ip;
    @SerializedName("area")
    private String area;

    @SerializedName("pingDelay")
    private int pingDelay = -1;
    @SerializedName("randomPing")
    private int randomPing = -1;
    @SerializedName("port")
    private int port;
    @SerializedName("retry")
    private int retryCount;
    // When pingDelay was measured, 0 before the first measurement
    private transient long pingTime;
    private transient String displayName;

    public String getObsKey() {
        return obsKey;
    }

    public String getArea() {
        return area;
    }

    public int getObsAlgo() {
        return obsAlgo;
    }

    public int getLoad() {
        return load;
    }

    public String getIp() {
        return ip;
    }

    public boolean isBt() {
        return isBt;
    }

    public boolean isVip() {
        return isVip;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getPingDelay() {
        return pingDelay;
    }

    public void setPingDelay(int pingDelay) {
        this.pingDelay = pingDelay;
    }

    public int getRandomPing() {
        return randomPing;
    }

    public void setRandomPing(int randomPing) {
        this.randomPing = randomPing;
    }

    public String getHost() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    /** The tunnel's protocol variant, its obfuscation algorithm. */
    public int getProtocol() {
        return obsAlgo;
    }

    public String getCity() {
        return area;
    }

    @Override
    public String getCountryCode() {
        return country;
    }

    /** The name to show: the display name ServerListLoader gives, else the server's own name. */
    @Override
    public String getName() {
        return displayName != null ? displayName : serverName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isEnabled() {
        return isRunning;
    }

    /** VIP servers form the core's second (fallback) list, with their own ports. */
    public boolean isFallback() {
        return isVip;
    }

    public boolean getPortType() {
        return isVip;
    }

    /** VIP servers are left out of the reconnect checks of older systems. */
    public boolean isExempt() {
        return isVip;
    }

    /** Reconnects to this server that may skip the connection check. */
    public int getRetryCount() {
        return retryCount;
    }

    public String getProbeUrl() {
        return String.format(Locale.US, "http://%s:81/hello.txt", ip);
    }

    public boolean hasPing() {
        return pingTime > 0;
    }

    public int getPing() {
        return pingDelay;
    }

    public long getPingTime() {
        return pingTime;
    }

    /** A measured ping in milliseconds, -1 when the server didn't answer. */
    public void setPing(int ping) {
        this.pingDelay = ping;
        this.pingTime = System.currentTimeMillis();
    }

    public void setScore(int score) {
        setPing(score);
    }

    public void setDisplayPing(int displayPing) {
        this.randomPing = displayPing;
    }

    @Override
    public String toString() {
        return "Server{" +
                "area='" + area + '\'' +
                ", country='" + country + '\'' +
                ", serverName='" + serverName +
                "" + ip +
                "" + isBt +
                ", is_running=" + isRunning +
                ", is_vip=" + isVip +
                ", load=" + load +
                "" + obsAlgo +
                "" + obsKey +
                "', pingDelay=" + pingDelay +
                ", randomPing=" + randomPing +
                '}';
    }
}
