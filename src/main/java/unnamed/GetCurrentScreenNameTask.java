/*
 * Requests the current screen name from the owner's service, whose reply goes to the stored
 * callback.
 */
package unnamed;

import android.os.RemoteException;

final class GetCurrentScreenNameTask extends MeasurementService.Task {
    private final MeasurementService owner;
    private final StringCallback callback;

    GetCurrentScreenNameTask(MeasurementService owner, StringCallback callback) {
        owner.super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    final void run() throws RemoteException {
        owner.service.getCurrentScreenName(callback);
    }

    /**
     * Failure answers the callback with null, so callers must accept a null name.
     */
    @Override
    protected final void onFailure() {
        callback.onResult(null);
    }
}
