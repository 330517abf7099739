/*
 * Gson-mapped server reply whose fields buildOvpnConfig turns into the text of an OpenVPN client
 * profile.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class OvpnConfigResponse {
    @SerializedName("result")
    private String result;
    @SerializedName("error")
    private String error;
    @SerializedName("ip")
    private String ip;
    @SerializedName("port")
    private String port;
    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;
    @SerializedName("openvpn_cert")
    private String openvpnCert;
    @SerializedName("protocol")
    private String protocol;

    public String getResult() {
        return result;
    }

    public String getError() {
        return error;
    }

    public String getIp() {
        return ip;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Puts the server address, the credentials in an inline auth-user-pass block and the CA
     * certificate in an inline ca block into one profile. Fields are joined as they are, so a
     * missing one appears as the word null. The route line sends all IPv4 traffic into the tunnel,
     * and the lines starting with # are OpenVPN comments.
     */
    public String buildOvpnConfig() {
        return "client\n" + "\n" +
                "proto " + protocol + "\n" +
                "\n" +
                "remote " + ip + " " + port + "\n" +
                "\n" +
                "<auth-user-pass>\n" +
                username + "\n" +
                password + "\n" +
                "</auth-user-pass>\n" +
                "\n" +
                "comp-lzo\n" +
                "<ca>\n" +
                openvpnCert + "\n" +
                "</ca>\n" +
                "\n" + "verb 0\n#route-nopull\nnobind\nroute 0.0.0.0 0.0.0.0\n" + "#dhcp-option DNS 8.8.8.8\n#dhcp-option DNS 8.8.4.4";
    }
}
