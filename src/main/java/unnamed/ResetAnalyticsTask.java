/*
 * Task with no arguments of its own; when run it resets analytics data on the owner's service,
 * stamped with the inherited timestamp.
 */
package unnamed;

import android.os.RemoteException;

final class ResetAnalyticsTask extends MeasurementService.Task {
    private final MeasurementService owner;

    ResetAnalyticsTask(MeasurementService owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    final void run() throws RemoteException {
        owner.service.resetAnalyticsData(timestamp);
    }
}
