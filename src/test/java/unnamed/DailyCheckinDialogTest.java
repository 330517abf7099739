/*
 * Exercises DailyCheckinDialog against AppPreference. It covers how opening the dialog adjusts the
 * streak, what a claim pays and records, and when the claim button hides. Each test sets the
 * streak length and the day of the last check-in, opens the dialog, then reads the preferences
 * back. Amounts paid arrive through the dialog's callback into reported, in claim order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.utils.AppPreference;
import app.utils.TimeUtils;

import com.fastvpn.proxychanger.surfvpn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DailyCheckinDialogTest {
    private Activity coins;
    private AppPreference prefs;
    /**
     * Each claim appends its amount here, so a test with two claims sees both, in order.
     */
    private final List<Integer> reported = new ArrayList<>();

    @Before
    public void setUp() {
        coins = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = AppPreference.get(coins);
        // No config fetched: each day pays the app's default amount.
        ReflectionHelpers.setStaticField(RemoteConfig.class, "instance", null);
    }

    /**
     * Returns only the day of the month, the form in which the last check-in day is stored and
     * compared with TimeUtils.getDayOfMonth.
     */
    private static int daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return day.get(Calendar.DAY_OF_MONTH);
    }

    /** Opens the dialog as the coins screen does and answers its claim button. */
    private View open() {
        new DailyCheckinDialog(coins, reported::add).showDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.btn_get_coins);
    }

    @Test
    public void aClaimPaysTheStreaksNextDayReportsItAndAdvancesTheStreak() {
        // With a streak of 2 and a check-in yesterday, the claim pays 70. That takes 100 points to
        // 170 and the streak to 3, and stamps today as the check-in day.
        prefs.setConsecutiveDay(2);
        prefs.setDayCheckinBefore(daysAgo(1));
        prefs.setRewardPoint(100);

        View claim = open();
        assertEquals(View.VISIBLE, claim.getVisibility());
        claim.performClick();

        assertEquals(List.of(70), reported);
        assertEquals(170, prefs.getRewardPoint());
        assertEquals(70, prefs.getCoinsToday());
        assertEquals(3, prefs.getConsecutiveDay());
        assertEquals(TimeUtils.getDayOfMonth(), prefs.getDayCheckinBefore());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFinishedWeekPaysOnceADayAndStartsOverTheNextDay() {
        prefs.setConsecutiveDay(6);
        prefs.setDayCheckinBefore(daysAgo(1));
        open().performClick();
        // After the seventh day is claimed, the streak stays at 7 until an opening on a later day.
        assertEquals(7, prefs.getConsecutiveDay());

        // The same day again: nothing left to claim.
        assertEquals(View.GONE, open().getVisibility());
        assertEquals(7, prefs.getConsecutiveDay());

        // The next day the week starts over at day 1.
        prefs.setDayCheckinBefore(daysAgo(1));
        View claim = open();
        // Opening on a new day after a full week resets the streak to 0 before any claim. This
        // claim therefore pays the first day's 50, after the seventh day's 150.
        assertEquals(0, prefs.getConsecutiveDay());
        claim.performClick();
        assertEquals(List.of(150, 50), reported);
    }

    @Test
    public void aMissedDayResetsTheStreakWhileYesterdaysCheckInKeepsIt() {
        prefs.setConsecutiveDay(4);
        prefs.setDayCheckinBefore(daysAgo(1));
        open();
        // A check-in yesterday leaves the streak unchanged on opening; only a claim advances it.
        assertEquals(4, prefs.getConsecutiveDay());

        // More than one missed day resets it too.
        prefs.setDayCheckinBefore(daysAgo(3));
        open();
        assertEquals(0, prefs.getConsecutiveDay());
    }
}
