/*
 * After a successful preflight, posts a DisconnectTask to the manager's handler, which tells
 * listeners the session ended.
 */
package unnamed;

class DisconnectCallback extends VpnManager.EmptyCallback {
    final VpnManager manager;

    DisconnectCallback(VpnManager manager) {
        manager.super();
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        manager.handler.post(manager.new DisconnectTask());
    }
}
