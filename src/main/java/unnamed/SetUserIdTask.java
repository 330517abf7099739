/*
 * Sets the user id on the owner's service, sending the stored id together with the inherited
 * timestamp when run.
 */
package unnamed;

import android.os.RemoteException;

final class SetUserIdTask extends MeasurementService.Task {
    private final MeasurementService owner;
    private final String id;

    SetUserIdTask(MeasurementService owner, String id) {
        owner.super();
        this.owner = owner;
        this.id = id;
    }

    @Override
    final void run() throws RemoteException {
        owner.service.setUserId(id, timestamp);
    }
}
