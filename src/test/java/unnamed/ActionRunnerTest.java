/*
 * Checks how ActionRunner runs CountedAction and DelayedAction subclasses, recording each onAction
 * as A and each onSkip as S in one shared string. The counted test uses four separate instances
 * with the same key, and the count carries over between them, so the state lives under the key and
 * not in the instance.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final StringBuilder runs = new StringBuilder();

    /** Runs the action as the home screen does. */
    private void run(CountedAction action) {
        ActionRunner.with(action).execute();
    }

    /** An action that marks its run done only when told to, as the select-country ad does. */
    private CountedAction counted(int limit, boolean done) {
        return new CountedAction(activity, "show_ads_select_country", limit) {
            @Override
            public void onAction() {
                runs.append('A');
                if (done) markDone();
            }

            @Override
            public void onSkip() {
                runs.append('S');
            }
        };
    }

    @Test
    public void aCountedActionRunsUntilItsLimitOfDoneRunsThenSkips() {
        // Trace with limit 2: the first run acts but is not marked done (count 0), the second and
        // third act and are done (count 2), and the fourth finds the limit reached and skips,
        // giving AAAS.
        run(counted(2, false));
        run(counted(2, true));
        run(counted(2, true));
        run(counted(2, true));
        // A run that is not marked done (no ad to show) does not count.
        assertEquals("AAAS", runs.toString());
    }

    @Test
    public void aDelayedActionWaitsItsHoursAfterADoneRun() {
        DelayedAction rate = new DelayedAction(activity, "delay_show_rate", 10, 12) {
            @Override
            public void onAction() {
                runs.append('A');
                markDone();
            }

            @Override
            public void onSkip() {
                runs.append('S');
            }
        };
        // The first run acts and marks done; the second follows at once with no time passing, so
        // it is skipped.
        run(rate);
        run(rate);
        assertEquals("AS", runs.toString());
    }
}
