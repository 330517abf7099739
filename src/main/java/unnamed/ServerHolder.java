package unnamed;

public class ServerHolder {
    public ServerInfo server;
}
