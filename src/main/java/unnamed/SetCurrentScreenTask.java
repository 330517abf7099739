/*
 * Records the current screen on the owner's service: the activity, screen name and class, plus the
 * inherited timestamp.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

final class SetCurrentScreenTask extends MeasurementService.Task {
    private final MeasurementService owner;
    private final Activity activity;
    private final String screenName;
    private final String screenClass;

    SetCurrentScreenTask(MeasurementService owner, Activity activity, String screenName, String screenClass) {
        owner.super();
        this.owner = owner;
        this.activity = activity;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

    @Override
    final void run() throws RemoteException {
        // The activity is wrapped by ObjectWrapper2 before the call rather than passed directly;
        // name and class go as given.
        owner.service.setCurrentScreen(ObjectWrapper2.wrap(activity), screenName, screenClass, timestamp);
    }
}
