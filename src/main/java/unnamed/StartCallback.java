/*
 * Bridges a preflight to starting the VPN. Each event first goes to the caller's optional
 * callback. On success, the engine is started with a config built from the manager's current
 * server and session profile.
 */
package unnamed;

import valvinex.vpn.core.VpnHandlers;
import valvinex.vpn.core.fast.corelibs.SimpleService;
import valvinex.vpn.core.fast.state.ConnectionState;

class StartCallback implements AsyncTaskBase.Callback {
    final VpnManager manager;
    final AsyncTaskBase.Callback callback;

    StartCallback(VpnManager manager, AsyncTaskBase.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        // The caller's callback may be null, so every method checks it before forwarding.
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
        try {
            // Any throwable here only sets ERROR, including a NullPointerException from
            // buildConfig when no server is set. The caller's onSuccess has already run by then.
            VpnHandlers.getInstance().start(manager.context, manager.buildConfig(manager.getOrCreateProfile()), SimpleService.class);
        } catch (Throwable e) {
            manager.setStatus(ConnectionState.ERROR);
        }
    }

    @Override
    public void onFailure() {
        if (callback != null) {
            callback.onFailure();
        }
    }
}
