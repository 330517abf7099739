package unnamed;

import com.google.gson.annotations.SerializedName;

public class ServerInfo {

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
