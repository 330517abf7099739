/*
 * Runs the Wi-Fi booster screens that AppUtils.openWifiBoostAction starts, advancing the main
 * looper's clock in small steps so timed tasks finish as they would on a device. The boost test
 * passes 2 to openWifiBoostAction, and the security-check and scan tests pass 1. Each following
 * screen is found through the application's started intents. Every started activity must therefore
 * be taken in order before the next one is asked for.
 */
package com.norretor.wifibooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import app.activity.WifiBoosterResultActivity;
import app.activity.WifiProtectorActivity;
import app.utils.AppUtils;
import com.norretor.wifibooster.views.FastScanView;
import unnamed.SecurityCheckItem;

@RunWith(RobolectricTestRunner.class)
public class WifiBoosterActivityTest {
    private Activity home;

    @Before
    public void setUp() {
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts the screen that the app asked for last, as Android would. */
    public static <T extends Activity> T next(Class<T> type) {
        // Reads from the application's shadow, not an activity's, so it finds intents started from
        // any context, the booster included; each call consumes one intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the main thread's clock run on, a tenth of a second at a time. */
    public static void idle(int seconds) {
        // Takes ten 100 ms steps per second, so idle(4) makes 40 steps. Tasks due along the way
        // run with the clock close to their due time instead of all at once after one long jump.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs the main thread's tasks, a thousand at most, until none is due; says whether it got there. */
    private static boolean settles() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The cap of 1000 stops a task that keeps reposting itself from looping forever; settles()
        // then returns false and the scan tests fail.
        for (int i = 0; i < 1000 && !main.isIdle(); i++) {
            main.runOneTask();
        }
        return main.isIdle();
    }

    @Test
    public void theBoostRunsToItsResultAndTheCooldownSkipsTheNextBoost() {
        AppUtils.openWifiBoostAction(home, 2);
        WifiBoosterActivity booster = next(WifiBoosterActivity.class);
        View done = booster.findViewById(R.id.view_done);
        assertEquals(View.GONE, done.getVisibility());

        // Four seconds of clock let the boost reach its end, when the done view shows.
        idle(4);
        assertEquals(View.VISIBLE, done.getVisibility());
        booster.findViewById(R.id.btn_cool_hook_done).performClick();
        assertTrue(booster.isFinishing());
        next(WifiBoosterResultActivity.class);

        AppUtils.openWifiBoostAction(home, 2);
        WifiBoosterActivity again = next(WifiBoosterActivity.class);
        // A second boost inside the cooldown shows the done view at once and hides the fragment
        // layout, so the boost does not run again.
        assertEquals(View.VISIBLE, again.findViewById(R.id.view_done).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.layout_fragment).getVisibility());
    }

    @Test
    public void theSecurityCheckRunsItsChecksThenLeadsToTheProtector() {
        AppUtils.openWifiBoostAction(home, 1);
        WifiBoosterActivity booster = next(WifiBoosterActivity.class);
        ListView checks = booster.findViewById(R.id.lv_security_check);
        SecurityCheckItem first = (SecurityCheckItem) checks.getAdapter().getItem(0);
        SecurityCheckItem last = (SecurityCheckItem) checks.getAdapter().getItem(checks.getAdapter().getCount() - 1);
        // After one second only the first check has finished; three more seconds finish the last
        // one.
        idle(1);
        assertTrue(first.isDone());
        assertFalse(last.isDone());

        idle(3);
        assertTrue(last.isDone());
        booster.findViewById(R.id.btn_cool_hook_done).performClick();
        next(WifiProtectorActivity.class);
    }

    @Test
    public void aStoppedScanEndsItsSweeps() {
        AppUtils.openWifiBoostAction(home, 1);
        FastScanView scan = next(WifiBoosterActivity.class).findViewById(R.id.fsv_scan);
        // The stop posts a message instead of ending the sweep at once, so the looper has to run
        // before the scan settles.
        scan.stop();
        assertTrue(settles());
    }

    @Test
    public void aStoppedScanTakenOffTheScreenMidSweepStartsNoOther() {
        AppUtils.openWifiBoostAction(home, 1);
        FastScanView scan = next(WifiBoosterActivity.class).findViewById(R.id.fsv_scan);
        scan.stop();
        shadowOf(Looper.getMainLooper()).runOneTask(); // the stop's message
        shadowOf(Looper.getMainLooper()).runOneTask(); // starts the sweep
        ((ViewGroup) scan.getParent()).removeView(scan);
        // Once detached mid-sweep, the view must start no further sweep, otherwise settles() would
        // hit its cap.
        assertTrue(settles());
    }
}
