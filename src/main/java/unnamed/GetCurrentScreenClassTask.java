/*
 * Requests the current screen class from the owner's service; the stored callback receives the
 * string.
 */
package unnamed;

import android.os.RemoteException;

final class GetCurrentScreenClassTask extends MeasurementService.Task {
    private final MeasurementService owner;
    private final StringCallback callback;

    GetCurrentScreenClassTask(MeasurementService owner, StringCallback callback) {
        owner.super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    final void run() throws RemoteException {
        owner.service.getCurrentScreenClass(callback);
    }

    /**
     * On failure the callback is still called, with null instead of a class name.
     */
    @Override
    protected final void onFailure() {
        callback.onResult(null);
    }
}
