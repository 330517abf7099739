/*
 * Read-only view of a server: display name, server name, country code and IP address.
 */
package unnamed;

/** A server of the super-fast list as the home screen reads it; ServerInfo is the one kind. */
public interface FastServerInfo {
    String getName();

    String getServerName();

    String getCountryCode();

    String getIp();
}
