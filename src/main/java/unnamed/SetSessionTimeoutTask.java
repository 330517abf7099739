/*
 * Sets the session timeout duration on the owner's service by passing the stored long as is, with
 * no timestamp.
 */
package unnamed;

import android.os.RemoteException;

final class SetSessionTimeoutTask extends MeasurementService.Task {
    private final long duration;
    private final MeasurementService owner;

    SetSessionTimeoutTask(MeasurementService owner, long duration) {
        owner.super();
        this.owner = owner;
        this.duration = duration;
    }

    @Override
    final void run() throws RemoteException {
        owner.service.setSessionTimeoutDuration(duration);
    }
}
