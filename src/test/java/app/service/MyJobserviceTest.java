/*
 * Checks that MyJobservice is already pending when the app starts. Running it must register
 * AlarmReceiver for widget updates and HotSpotInfoReceiver for connectivity changes on the
 * application, and destroying it must unregister AlarmReceiver. registered scans the receivers
 * that Robolectric records for the application.
 */
package app.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import app.receiver.AlarmReceiver;
import app.receiver.HotSpotInfoReceiver;

@RunWith(RobolectricTestRunner.class)
public class MyJobserviceTest {

    /**
     * Matches on both the receiver class and an action in its filter, so a receiver registered for
     * some other action does not count.
     */
    private boolean registered(Class<?> receiver, String action) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (receiver.isInstance(wrapper.getBroadcastReceiver()) && wrapper.getIntentFilter().hasAction(action)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theJobScheduledAtStartRegistersTheWidgetAndConnectivityReceiversUntilItIsDestroyed() {
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        // The test schedules nothing itself, so this pending job must come from the app's own
        // start-up.
        assertTrue(scheduler.getAllPendingJobs().stream().anyMatch(job -> MyJobservice.class.getName().equals(job.getService().getClassName())));
        MyJobservice service = Robolectric.setupService(MyJobservice.class);

        // The shown service accepts null parameters; returning true tells the system that the
        // job's work continues after onStartJob returns.
        assertTrue(service.onStartJob((JobParameters) null));
        assertTrue(registered(AlarmReceiver.class, AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        assertTrue(registered(HotSpotInfoReceiver.class, ConnectivityManager.CONNECTIVITY_ACTION));

        // After onDestroy, only the AlarmReceiver registration is checked as undone.
        service.onDestroy();
        assertTrue(!registered(AlarmReceiver.class, AppWidgetManager.ACTION_APPWIDGET_UPDATE));
    }
}
