/*
 * Gson-mapped server list and config, with a toString that shows both through their own toString.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentResponse {

    /**
     * Read from the JSON key server, singular, though it holds a list.
     */
    @SerializedName("server")
    private List<ServerInfo> servers;

    @SerializedName("config")
    private ServerConfig config;

    public ServerConfig getConfig() {
        return config;
    }

    public List<ServerInfo> getServers() {
        return servers;
    }

    @Override
    public String toString() {
        return "PaymentResponse{" +
                "config=" + config +
                ", server=" + servers +
                '}';
    }
}
