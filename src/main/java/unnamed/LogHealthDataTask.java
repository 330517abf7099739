package unnamed;

import android.os.RemoteException;

/**
 * Sends one health data record to the service.
 */
final class LogHealthDataTask extends MeasurementService.Task {
    private final MeasurementService owner;
    private final int eventType;
    private final String data;
    private final Object firstExtra;
    private final Object secondExtra;
    private final Object value;

    // The level is always 5 and only the first object is passed on; the flag and the other two objects are ignored.
    LogHealthDataTask(MeasurementService serviceProxy, boolean ignoredFlag, int level, String message, Object firstValue, Object secondValue, Object thirdValue) {
        // Unlike the other tasks, this one calls the superclass constructor with false.
        serviceProxy.super(false);
        this.owner = serviceProxy;
        this.eventType = 5;
        this.data = message;
        this.value = firstValue;
        this.firstExtra = null;
        this.secondExtra = null;
    }

    @Override
    final void run() throws RemoteException {
        // All three objects pass through ObjectWrapper2.wrap, including the two extras that are
        // always null.
        owner.service.logHealthData(eventType, data, ObjectWrapper2.wrap(value), ObjectWrapper2.wrap(firstExtra), ObjectWrapper2.wrap(secondExtra));
    }
}
