package unnamed;

class ForcedDisconnectCallback extends VpnManager.EmptyCallback {
    final VpnManager manager;

    ForcedDisconnectCallback(VpnManager manager) {
        manager.super();
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object _config) {
        super.onSuccess(_config);
        // This only clears the connect time to -1. Listeners never receive onDisconnected on this
        // path.
        manager.handler.post(this::resetVpn);
    }

    private void resetVpn() {
        manager.setLastConnectTime(-1);
    }
}
