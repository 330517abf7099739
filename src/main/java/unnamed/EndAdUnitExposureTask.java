/*
 * Stores an ad unit name and, when run, sends it with the inherited elapsedTimestamp to end
 * exposure on the owner's service.
 */
package unnamed;

import android.os.RemoteException;

final class EndAdUnitExposureTask extends MeasurementService.Task {
    private final String adUnitName;
    private final MeasurementService owner;

    EndAdUnitExposureTask(MeasurementService owner, String adUnitName) {
        owner.super();
        this.owner = owner;
        this.adUnitName = adUnitName;
    }

    @Override
    final void run() throws RemoteException {
        owner.service.endAdUnitExposure(adUnitName, elapsedTimestamp);
    }
}
