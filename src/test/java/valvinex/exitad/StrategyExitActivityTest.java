/*
 * Robolectric tests of StrategyExitActivity, the exit screen configured through ExitConfigManager.
 * A test builds an ExitConfig, passes it to the manager with create and then preloads it, and
 * opens the screen, which reads that config; show instead starts the screen from the host
 * activity. The style number picks the layout: an action list, a countdown, an auto exit, or a
 * full screen with a collapsing bar, and one style closes at once. Ad answers arrive on the main
 * looper, so the tests idle it before checking an ad.
 */
package valvinex.exitad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calrevel.GenericAd;
import com.calrevel.channel.doubleclickforpublisher.DfpNativeOptions;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.template.TemplateStyle;
import com.fastvpn.proxychanger.surfvpn.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.Collections;

import unnamed.AdViewErrorListener;
import unnamed.ExitAction;
import unnamed.ExitConfig;
import unnamed.ExitConfigManager;

@RunWith(RobolectricTestRunner.class)
public class StrategyExitActivityTest {
    /**
     * A plain activity in the place of the home screen. Starts made from the exit screen's actions
     * are recorded on it.
     */
    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns a new builder on each call, so a test can override its DFP options without affecting
     * the others. This unit id gets an ad, while a blank id gets no fill.
     */
    private MatrixNativeAd.Builder exitAd() {
        return new MatrixNativeAd.Builder(host)
                .setDfpOptions(new DfpNativeOptions.Builder().setAdvanced(true).setAdUnitId("unit-exit").setEnabled(true).build())
                .setAdPriority("dfp")
                .setTemplateStyle(TemplateStyle.INFEED_3_NEW)
                .setAdPlacementName("exit_app");
    }

    /** The check-in perk as the home screen builds it; CoinsActivity is opened by its name. */
    private ExitAction checkInPerk() {
        // The click starts an activity by class name alone, and the test reads that name back from
        // the recorded intent.
        return new ExitAction(host)
                .setMessage(host.getString(R.string.text_forget_checkin))
                .setButtonText("Check-in")
                .setOnClick(() -> host.startActivity(new Intent().setClassName(host, "app.coins.CoinsActivity")))
                .setColor(R.color.colorAccent);
    }

    /** Makes the config the one the exit screen reads, and opens the screen. */
    private StrategyExitActivity open(ExitConfig config) {
        // After preload, Robolectric builds the screen directly instead of the host starting it,
        // and the screen still reads the config the manager holds.
        ExitConfigManager.getInstance().create(host, config).preload();
        return Robolectric.buildActivity(StrategyExitActivity.class).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The stand-in answers the ad request on the main looper. */
    private static void assertAdShown(Activity screen) {
        // Idling runs the queued ad answer. After it the ad view must be visible and show the
        // title of the served ad.
        shadowOf(Looper.getMainLooper()).idle();
        View adView = screen.findViewById(R.id.exa_native_ad_view);
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals(GenericAd.TITLE, ((TextView) adView.findViewById(R.id.native_ad_title_view)).getText().toString());
    }

    @Test
    public void actionListOpensWithTheConfigsMessagePerkAndAdAndThePerkOpensItsScreen() {
        ExitConfig config = new ExitConfig.Builder()
                .setStyle(1)
                .setAdViewListener(new AdViewErrorListener(host))
                .setNativeAdBuilder(exitAd())
                .setActions(Collections.singletonList(checkInPerk()))
                .setMessage(host.getString(R.string.exa_text_activity_exit_2))
                .setLayoutType(6)
                .setShowRating(true)
                .setCancelable(false)
                .build();
        // show starts the screen through the host, and the recorded intent is used to build it, so
        // whatever the intent carries reaches the screen.
        ExitConfigManager.getInstance().create(host, config).show();
        Intent shown = shadowOf(host).getNextStartedActivity();
        assertEquals(StrategyExitActivity.class.getName(), shown.getComponent().getClassName());

        StrategyExitActivity screen = Robolectric.buildActivity(StrategyExitActivity.class, shown).setup().get();

        assertEquals(host.getString(R.string.exa_text_activity_exit_2), text(screen, R.id.exa_title_text_activity));
        ViewGroup rows = screen.findViewById(R.id.exa_view_container_action);
        assertEquals(1, rows.getChildCount());
        assertEquals(host.getString(R.string.text_forget_checkin), text(screen, R.id.exa_text_action_message));
        assertAdShown(screen);

        // The config sets cancelable to false, so back is ignored and the screen stays open.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        ((Button) screen.findViewById(R.id.exa_btn_action)).performClick();
        // The perk button starts its target on the host and finishes the exit screen.
        assertEquals("app.coins.CoinsActivity", shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void countdownShowsTheSecondsLeftWithItsAdAndClosesTheAppAtZero() {
        StrategyExitActivity screen = open(new ExitConfig.Builder()
                .setStyle(0)
                .setCountdownSeconds(3)
                .setNativeAdBuilder(exitAd())
                .setAdViewListener(new AdViewErrorListener(host))
                .build());

        // A tick's whole seconds are truncated, so the first one may show one less.
        assertTrue(text(screen, R.id.exa_title_text_activity).matches("The app closes in [23] seconds"));
        assertAdShown(screen);

        // At 2,900 ms the 3-second countdown has not run out. 100 ms more reaches 3,000 ms, where
        // the title shows 0 and the screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("The app closes in 0 seconds", text(screen, R.id.exa_title_text_activity));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anAdWithNoFillHidesItsPlace() {
        StrategyExitActivity screen = open(new ExitConfig.Builder()
                .setStyle(0)
                .setNativeAdBuilder(exitAd().setDfpOptions(new DfpNativeOptions.Builder().setAdUnitId(" ").setEnabled(true).build()))
                .setAdViewListener(new AdViewErrorListener(host))
                .build());
        // A blank unit id gets no fill, so once the looper runs the ad's place is hidden.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, screen.findViewById(R.id.exa_native_ad_view).getVisibility());
    }

    @Test
    public void autoExitShowsTheTitleAndTheExtraAdAndClosesTheAppAfterFiveSecondsByDefault() {
        // The ad handler receives the activity to show the extra ad on, and the array keeps it for
        // the check below.
        Activity[] extraAdShownOn = {null};
        StrategyExitActivity screen = open(new ExitConfig.Builder()
                .setStyle(2)
                .setMessage("Bye")
                .setAdHandler(activity -> extraAdShownOn[0] = activity)
                .build());

        assertEquals("Bye", text(screen, R.id.exa_title_text_activity));
        // The auto-exit layout has no native ad view, so findViewById returns null.
        assertNull(screen.findViewById(R.id.exa_native_ad_view));
        assertSame(screen, extraAdShownOn[0]);

        // No countdown is set, so the screen must still be open after 4 s and finished at 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fullScreenPutsTheTitleInTheCollapsingBarWithActionsAndAdAndHomeClosesTheApp() {
        StrategyExitActivity screen = open(new ExitConfig.Builder()
                .setStyle(4)
                .setActions(Collections.singletonList(checkInPerk()))
                .setNativeAdBuilder(exitAd())
                .setAdViewListener(new AdViewErrorListener(host))
                .setCancelable(false)
                .build());

        // The toolbar found inside the collapsing bar is the screen's toolbar, which shows it is
        // nested there.
        assertSame(screen.findViewById(R.id.toolbar), screen.findViewById(R.id.collapsing_toolbar).findViewById(R.id.toolbar));
        // No message is set, so the collapsing bar shows the default exit text.
        assertEquals(host.getString(R.string.exa_text_activity_exit_2),
                ((CollapsingToolbarLayout) screen.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.exa_view_container_action)).getChildCount());
        assertAdShown(screen);

        // A RoboMenuItem with the home id plays the up button, and selecting it must finish the
        // screen.
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backClosesTheAppOnlyWhenTheConfigAllowsItAndAnEmptyActionListShowsTheDefaultText() {
        StrategyExitActivity screen = open(new ExitConfig.Builder()
                .setStyle(1)
                .setMessage("Leaving?")
                .setActions(Collections.emptyList())
                .build());

        // A message is set, yet the default text shows. With an empty action list the title must
        // be exa_text_activity_exit_2 and the action container hidden.
        assertEquals(host.getString(R.string.exa_text_activity_exit_2), text(screen, R.id.exa_title_text_activity));
        assertEquals(View.GONE, screen.findViewById(R.id.exa_view_container_action).getVisibility());
        // Cancelable is not set here, so back finishes the screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        // Style 3 must leave the screen finishing as soon as it is set up.
        assertTrue(open(new ExitConfig.Builder().setStyle(3).build()).isFinishing());
    }
}
