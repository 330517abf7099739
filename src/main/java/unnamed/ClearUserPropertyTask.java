/*
 * Task that holds a property name, an origin and a bundle, then passes all three to the owner's
 * service call that clears a conditional user property.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

final class ClearUserPropertyTask extends MeasurementService.Task {
    private final String name;
    private final String origin;
    private final Bundle params;
    private final MeasurementService owner;

    ClearUserPropertyTask(MeasurementService owner, String name, String origin, Bundle params) {
        owner.super();
        this.owner = owner;
        this.name = name;
        this.origin = origin;
        this.params = params;
    }

    @Override
    final void run() throws RemoteException {
        owner.service.clearConditionalUserProperty(name, origin, params);
    }
}
