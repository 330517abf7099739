/*
 * Turns measurement on or off on the owner's service, sending the stored flag with the inherited
 * timestamp when the task runs.
 */
package unnamed;

import android.os.RemoteException;

final class SetMeasurementEnabledTask extends MeasurementService.Task {
    private final boolean enabled;
    private final MeasurementService owner;

    SetMeasurementEnabledTask(MeasurementService owner, boolean enabled) {
        owner.super();
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    final void run() throws RemoteException {
        owner.service.setMeasurementEnabled(enabled, timestamp);
    }
}
