/*
 * After a successful preflight, resets the stored connection start to -1 on the manager's handler
 * thread; unlike DisconnectCallback, it does not notify listeners.
 */
package unnamed;

class ForcedDisconnectCallback extends VpnManager.EmptyCallback {
    final VpnManager manager;

    ForcedDisconnectCallback(VpnManager manager) {
        manager.super();
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        manager.handler.post(this::clearConnectTime);
    }

    private void clearConnectTime() {
        manager.setLastConnectTime(-1);
    }
}
