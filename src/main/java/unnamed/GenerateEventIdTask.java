/*
 * Asks the owner's service for a generated event id, which comes back through the stored callback,
 * not as a return value.
 */
package unnamed;

import android.os.RemoteException;

final class GenerateEventIdTask extends MeasurementService.Task {
    private final MeasurementService owner;
    private final StringCallback callback;

    GenerateEventIdTask(MeasurementService owner, StringCallback callback) {
        owner.super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    final void run() throws RemoteException {
        owner.service.generateEventId(callback);
    }

    /**
     * On failure the callback gets null in place of an id.
     */
    @Override
    protected final void onFailure() {
        callback.onResult(null);
    }
}
