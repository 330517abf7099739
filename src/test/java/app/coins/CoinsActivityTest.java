/*
 * Drives the coins screen through its reward paths and checks the totals that AppPreference stores
 * and the screen shows. Before each test, remote config turns the reward video and
 * tap-interstitial features on. The screen is then built, and the test waits on the main thread
 * until the screen's private trueTime field, the server's date, is filled in, because check-in
 * compares that date with the device's. Every tap goes through tap(), which idles the main looper
 * afterwards so the next tap gets through. Ad rewards are simulated by FullScreenAd.watch on the
 * same controller.
 */
package app.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import app.utils.AppPreference;

import com.fastvpn.proxychanger.surfvpn.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import testing.FullScreenAd;
import testing.MainThread;
import testing.Prefs;

@RunWith(RobolectricTestRunner.class)
public class CoinsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppPreference prefs;
    private ActivityController<CoinsActivity> controller;
    private CoinsActivity coins;

    /** The screen with its server time. */
    @Before
    public void openCoins() throws Exception {
        prefs = AppPreference.get(app);
        // The flags are written before the activity exists so the screen reads them when it
        // starts.
        Prefs.remoteConfig(app, new JSONObject().put("reward_video_live", true).put("it_get_coins_live", true)
                .put("dfp_it_get_coins_live", true));
        controller = Robolectric.buildActivity(CoinsActivity.class).setup();
        coins = controller.get();
        // trueTime starts empty and is filled asynchronously; until it holds a value, a check-in
        // has no server date to compare with.
        MainThread.runUntil(() -> !ReflectionHelpers.<String>getField(coins, "trueTime").isEmpty());
    }

    /** A tap on one of the screen's ButterKnife-bound rows; its click debouncing re-enables clicks from the main looper. */
    private void tap(int id) {
        coins.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) coins.findViewById(id)).getText().toString();
    }

    /**
     * Reads the message view of the notice dialog, which carries both reward and error texts.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_notice_message)).getText().toString();
    }

    @Test
    public void checksInWhenTheServerDateIsTheDevicesAndShowsTheNewTotals() {
        // Here the device and server dates agree, so the check-in dialog offers its reward;
        // clicking get coins pays 50, and both the current and received totals show it.
        tap(R.id.layout_checkin);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_get_coins).performClick();

        assertEquals("You got 50 coins!", message(ShadowDialog.getLatestDialog()));
        assertEquals("50", text(R.id.tv_current_coins));
        assertEquals("50", text(R.id.tv_received_coins));
    }

    /** The screen's own package instrumented, so that its clock readings follow the device clock that the test sets. */
    @Test
    @Config(instrumentedPackages = "app.coins")
    public void aDeviceDateThatDiffersFromTheServersShowsTheMismatch() throws Exception {
        // Keeps the server's date as the screen stored it, before the device clock moves.
        String serverDay = ReflectionHelpers.getField(coins, "trueTime");
        // The device's clock runs three days ahead; the screen reads both times again when it resumes.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + Duration.ofDays(3).toMillis());
        controller.pause().resume();
        // Waits until deviceTime no longer equals the stored server day, which means the resumed
        // screen has re-read the moved clock.
        MainThread.runUntil(() -> !serverDay.equals(ReflectionHelpers.getField(coins, "deviceTime")));
        tap(R.id.layout_checkin);

        assertEquals(coins.getString(R.string.text_time_mismatch), message(ShadowDialog.getLatestDialog()));
        // The mismatch blocks the reward, so the point balance stays at 0.
        assertEquals(0, prefs.getRewardPoint());
    }

    @Test
    public void sharingPaysThreeTimesAWindow() {
        // Four invites: the first three each pay 80 coins (3 × 80 = 240), and the fourth hits the
        // limit and only shows a toast.
        for (int i = 0; i < 4; i++) tap(R.id.layout_invite_friend);

        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(240, prefs.getRewardPoint());
        assertEquals(240, prefs.getCoinsToday());
        assertEquals(coins.getString(R.string.text_share_limit), ShadowToast.getTextOfLatestToast());
        // The dialog for the last share payout appears only once the screen resumes after the
        // chooser, so pause and resume are what bring up the 80-coin message.
        controller.pause().resume();
        assertEquals("You got 80 coins!", message(ShadowDialog.getLatestDialog()));
        assertEquals("240", text(R.id.tv_current_coins));
    }

    @Test
    public void aWatchedVideoPaysItsCoins() {
        // Idling runs the screen's pending main-thread work, after which the reward button is
        // visible and can be tapped.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, coins.findViewById(R.id.btn_reward).getVisibility());
        tap(R.id.layout_reward_video);
        FullScreenAd.watch(controller);

        // A watched video pays 150 coins into both the balance and the received total.
        assertEquals(150, prefs.getRewardPoint());
        assertEquals("You got 150 coins!", message(ShadowDialog.getLatestDialog()));
        assertEquals("150", text(R.id.tv_received_coins));
    }

    @Test
    public void theTapInterstitialPaysAndThenWaits30Seconds() {
        shadowOf(Looper.getMainLooper()).idle();
        tap(R.id.layout_tap_get_coins);
        FullScreenAd.watch(controller);

        assertEquals(100, prefs.getRewardPoint());
        assertEquals("You got 100 coins!", message(ShadowDialog.getLatestDialog()));
        assertEquals(View.GONE, coins.findViewById(R.id.btn_tap_get_coins).getVisibility());
        // Right after the payout, the button is replaced by a countdown that already reads 29s.
        // Idling 31 seconds of main-looper time lets the countdown run out, and the button comes
        // back.
        assertEquals("29s", text(R.id.btn_count));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, coins.findViewById(R.id.btn_tap_get_coins).getVisibility());
        assertTrue(coins.findViewById(R.id.btn_count).getVisibility() == View.GONE);
    }

    /** Left within the 30 seconds: the countdown stops with the screen. */
    @Test
    public void theTapCountdownEndsWhenTheScreenCloses() {
        shadowOf(Looper.getMainLooper()).idle();
        tap(R.id.layout_tap_get_coins);
        FullScreenAd.watch(controller);
        // Destroying the screen stops the countdown, so a further 5 seconds of idling leave the
        // text at 29s.
        controller.pause().stop().destroy();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("29s", text(R.id.btn_count));
    }
}
