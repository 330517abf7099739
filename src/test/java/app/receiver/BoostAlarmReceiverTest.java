/*
 * Follows the daily boost from scheduling to the screen it opens. BoostAlarmReceiver.schedule sets
 * a repeating alarm, and the alarm's saved intent is replayed into the receiver. The receiver
 * enqueues a job for BoostAlarmService, and the service's work starts WifiBoosterActivity. The
 * test drives each stage by hand, passing each one the intent captured from the one before.
 */
package app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;

import com.norretor.wifibooster.WifiBoosterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import app.service.BoostAlarmService;

@RunWith(RobolectricTestRunner.class)
public class BoostAlarmReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theDailyAlarmRunsABoostInTheBackground() throws Exception {
        Calendar now = Calendar.getInstance();
        // Scheduling for the current hour and minute means today's slot has already begun, so the
        // trigger lands on that minute tomorrow.
        BoostAlarmReceiver.schedule(app, 1, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        long wait = alarm.getTriggerAtMs() - System.currentTimeMillis();
        // A day less the seconds past this minute (two minutes, should the minute turn meanwhile).
        assertTrue(wait > AlarmManager.INTERVAL_DAY - 120_000 && wait <= AlarmManager.INTERVAL_DAY);

        // The alarm's PendingIntent is unwrapped to the intent it would send, so the receiver gets
        // exactly what the alarm would deliver.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new BoostAlarmReceiver().onReceive(app, fired);
        // The receiver enqueues its work under job id 1357911, and that job's service must be
        // BoostAlarmService.
        JobInfo job = shadowOf(app.getSystemService(JobScheduler.class)).getPendingJob(1357911);
        assertNotNull(job);
        assertEquals(BoostAlarmService.class.getName(), job.getService().getClassName());

        BoostAlarmService service = Robolectric.buildService(BoostAlarmService.class).create().get();
        // onHandleWork is called directly with the fired intent rather than through JobScheduler.
        service.onHandleWork(fired);
        Intent booster = shadowOf(app).getNextStartedActivity();
        assertEquals(WifiBoosterActivity.class.getName(), booster.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
        // context, not from an activity.
        assertTrue((booster.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
