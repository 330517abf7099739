/*
 * Gson-mapped server list reply: the servers, their shared config and a nested vip section of the
 * same shape, held as a PaymentResponse.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerListResponse extends JsonBean {

    @SerializedName("server")
    private List<ServerInfo> servers;

    @SerializedName("config")
    private ServerConfig config;

    @SerializedName("vip")
    private PaymentResponse vip;


    public PaymentResponse getVip() {
        return vip;
    }

    public ServerConfig getConfig() {
        return config;
    }

    public List<ServerInfo> getServers() {
        return servers;
    }

    @Override
    public String toString() {
        // Replaces JsonBean's Gson output with a hand-built string that shows each nested part
        // through its own toString.
        return "ServerListResponse{" +
                "config=" + config +
                ", server=" + servers +
                ", vip=" + vip +
                '}';
    }
}
