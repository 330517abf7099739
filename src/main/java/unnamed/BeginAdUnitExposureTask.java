/*
 * Queued task that, when run, forwards an ad unit name and the task's inherited elapsedTimestamp
 * to the owner's service to begin exposure.
 */
package unnamed;

import android.os.RemoteException;

final class BeginAdUnitExposureTask extends MeasurementService.Task {
    private final String adUnitName;
    private final MeasurementService owner;

    BeginAdUnitExposureTask(MeasurementService owner, String adUnitName) {
        // Task is an inner class of MeasurementService, so the qualified super call binds it to
        // this owner.
        owner.super();
        this.owner = owner;
        this.adUnitName = adUnitName;
    }

    @Override
    final void run() throws RemoteException {
        owner.service.beginAdUnitExposure(adUnitName, elapsedTimestamp);
    }
}
