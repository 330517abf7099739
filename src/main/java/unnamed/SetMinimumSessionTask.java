/*
 * Sets the minimum session duration on the owner's service; unlike the timestamped tasks, only the
 * stored duration is passed, unchanged.
 */
package unnamed;

import android.os.RemoteException;

final class SetMinimumSessionTask extends MeasurementService.Task {
    private final long duration;
    private final MeasurementService owner;

    SetMinimumSessionTask(MeasurementService owner, long duration) {
        owner.super();
        this.owner = owner;
        this.duration = duration;
    }

    @Override
    final void run() throws RemoteException {
        owner.service.setMinimumSessionDuration(duration);
    }
}
