/*
 * Drives every analytics task through one MeasurementService and checks the fields each task
 * leaves on its inner Service. Tasks run through execute in the order given. The callback tasks
 * and the cached-id task all write into one shared list, so the expected answers follow that
 * order. State is read only after all sixteen calls, so each assertion sees the last write to its
 * field.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTasksTest {

    @Test
    public void eachTaskMakesItsCallOnTheMeasurementService() {
        MeasurementService measurement = new MeasurementService("1:42:android:ab");
        // The inner service is taken once, before any task runs; the assertions assume every task
        // writes into this same object.
        MeasurementService.Service service = measurement.service;
        List<String> answers = new ArrayList<>();
        // A single callback collects every string answer, so the list's order is the order in
        // which the answering tasks ran.
        StringCallback callback = answers::add;
        EventInterceptor interceptor = new EventInterceptor() {};

        measurement.execute(new SetUserIdTask(measurement, "user-7"));
        measurement.execute(new SetMeasurementEnabledTask(measurement, false));
        measurement.execute(new SetMinimumSessionTask(measurement, 5000));
        measurement.execute(new SetSessionTimeoutTask(measurement, 60000));
        measurement.execute(new SetEventInterceptorTask(measurement, interceptor));
        measurement.execute(new ClearUserPropertyTask(measurement, "coins", "app", new Bundle()));
        measurement.execute(new BeginAdUnitExposureTask(measurement, "banner"));
        // Begin then end on the same unit leaves exactly one key, "banner", in exposureTimes.
        measurement.execute(new EndAdUnitExposureTask(measurement, "banner"));
        measurement.execute(new SetCurrentScreenTask(measurement, null, "home", "MainActivity"));
        measurement.execute(new LogHealthDataTask(measurement, true, 1, "slow start", "x", null, null));
        measurement.execute(new GenerateEventIdTask(measurement, callback));
        measurement.execute(new GetGmpAppIdTask(measurement, callback));
        measurement.execute(new GetCurrentScreenNameTask(measurement, callback));
        measurement.execute(new GetCurrentScreenClassTask(measurement, callback));
        measurement.execute(new ResetAnalyticsTask(measurement));
        // This runs after the reset, so the last answer is compared with appInstanceId as read
        // once all tasks have finished.
        measurement.execute(new GetCachedAppInstanceIdTask(measurement, callback));

        assertEquals("user-7", service.userId);
        assertFalse(service.measurementEnabled);
        assertEquals(5000, service.minimumSessionDuration);
        assertEquals(60000, service.sessionTimeoutDuration);
        assertSame(interceptor, service.eventInterceptor.interceptor);
        assertEquals(Collections.singletonList("coins"), service.clearedUserProperties);
        assertEquals(Collections.singleton("banner"), service.exposureTimes.keySet());
        // "1" comes from the event-id task, then the app id given to the constructor, then the
        // screen name and class set earlier, and last the cached instance id.
        assertEquals(Arrays.asList("1", "1:42:android:ab", "home", "MainActivity", service.appInstanceId), answers);
        assertEquals(Collections.singletonList("5 slow start"), service.healthLog);
        assertTrue(service.resetAt > 0);
    }
}
