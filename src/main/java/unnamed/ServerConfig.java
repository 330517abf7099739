/*
 * Gson-mapped tunnel settings: the MTU, lists of TCP and UDP ports and DNS servers, readable
 * through getters only after parsing.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerConfig {
    @SerializedName("tun_mtu")
    private int tunMtu;
    @SerializedName("tcp")
    private List<Integer> tcpPorts;
    @SerializedName("udp")
    private List<Integer> udpPorts;
    @SerializedName("dns_server")
    private List<String> dnsServers;

    public int getTunMtu() {
        return tunMtu;
    }
    public List<String> getDnsServers() {
        return dnsServers;
    }
    public List<Integer> getUdpPorts() {
        return udpPorts;
    }
    public List<Integer> getTcpPorts() {
        return tcpPorts;
    }

    @Override
    public String toString() {
        return "ConfigBean{" +
                "dns_server=" + dnsServers +
                ", tcp=" + tcpPorts +
                "" + tunMtu +
                ", udp=" + udpPorts +
                '}';
    }
}
