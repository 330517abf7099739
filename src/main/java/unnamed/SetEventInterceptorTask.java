/*
 * Installs an event interceptor on the owner's service when run.
 */
package unnamed;

import android.os.RemoteException;

final class SetEventInterceptorTask extends MeasurementService.Task {
    private final MeasurementService owner;
    private final EventInterceptor interceptor;

    SetEventInterceptorTask(MeasurementService owner, EventInterceptor interceptor) {
        owner.super();
        this.owner = owner;
        this.interceptor = interceptor;
    }

    @Override
    final void run() throws RemoteException {
        // A new MeasurementService.EventInterceptorWrapper is built around the interceptor on each
        // run, and that wrapper, not the interceptor itself, goes to the service.
        owner.service.setEventInterceptor(new MeasurementService.EventInterceptorWrapper(interceptor));
    }
}
