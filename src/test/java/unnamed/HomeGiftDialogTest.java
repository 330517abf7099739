/*
 * Drives HomeGiftDialog through its outcomes after the 3 s opening animation: a rewarded video
 * that pays coins, an interstitial when no video is live, no ad at all, and a gift closed early.
 * Each test sets the remote config flags through Prefs.remoteConfig before opening the gift, then
 * reads the reward and ad flags back from AppPreference. The gift decides only after its delay on
 * the main looper, so tests advance that looper by 3 s before asserting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.utils.AppPreference;

import com.google.android.gms.ads.AdActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import testing.FullScreenAd;
import testing.Prefs;

@RunWith(RobolectricTestRunner.class)
public class HomeGiftDialogTest {
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity home;
    private AppPreference prefs;

    @Before
    public void setUp() {
        // setup takes the activity to resumed, which the gift's dialog and the ads it starts need.
        // The controller is kept so FullScreenAd.watch can drive the ad.
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        home = controller.get();
        prefs = AppPreference.get(home);
    }

    /** Opens the gift as the home screen's gift icon does and lets its 3 s animation run. */
    private HomeGiftDialog openGift() {
        HomeGiftDialog gift = new HomeGiftDialog(home);
        gift.show();
        assertTrue(gift.isShowingDialog());
        // The first call runs tasks due within 3 s; the second runs whatever those tasks posted
        // for immediate execution.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(Looper.getMainLooper()).idle();
        return gift;
    }

    @Test
    public void aLoadedVideoPlaysAndItsRewardAddsTheCoinsAndClosesTheGift() throws Exception {
        // Both the video and the interstitial flags are on, so this case shows the video is chosen
        // first.
        Prefs.remoteConfig(home, new JSONObject().put("reward_video_live", true).put("reward_enabled", true)
                .put("it_home_gift_live", true).put("dfp_it_home_gift_live", true));
        prefs.setRewardPoint(300);

        HomeGiftDialog gift = openGift();
        // The gift stays open while the video plays.
        assertTrue(gift.isShowingDialog());
        FullScreenAd.watch(controller);

        // Watching to the end pays 150, so 300 points become 450 and today's coins become 150. The
        // video path marks the gift rewarded and leaves the interstitial flag off.
        assertEquals(450, prefs.getRewardPoint());
        assertEquals(150, prefs.getCoinsToday());
        assertTrue(prefs.isRewardedHomeGift());
        assertFalse(prefs.isShowAdsHomeGift());
        assertFalse(gift.isShowingDialog());
    }

    @Test
    public void withoutAVideoAnInterstitialShowsAndTheGiftCloses() throws Exception {
        Prefs.remoteConfig(home, new JSONObject().put("reward_video_live", false)
                .put("it_home_gift_live", true).put("dfp_it_home_gift_live", true));

        HomeGiftDialog gift = openGift();

        assertFalse(gift.isShowingDialog());
        assertTrue(prefs.isShowAdsHomeGift());
        // The interstitial opens as AdActivity, which the shadow records as the next started
        // activity.
        assertEquals(AdActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // An interstitial pays no coins.
        assertEquals(0, prefs.getRewardPoint());
    }

    @Test
    public void withNeitherAdTheGiftCloses() throws Exception {
        Prefs.remoteConfig(home, new JSONObject().put("reward_video_live", false).put("it_home_gift_live", false));

        HomeGiftDialog gift = openGift();

        assertFalse(gift.isShowingDialog());
        assertFalse(prefs.isShowAdsHomeGift());
        assertEquals(0, prefs.getRewardPoint());
    }

    /** Closed before its 3 s pass: no ad follows it. */
    @Test
    public void aGiftClosedEarlyShowsNoAd() throws Exception {
        Prefs.remoteConfig(home, new JSONObject().put("reward_video_live", false)
                .put("it_home_gift_live", true).put("dfp_it_home_gift_live", true));
        HomeGiftDialog gift = new HomeGiftDialog(home);
        gift.show();
        // Dismissing before the delay passes must stop the pending step, so no activity starts and
        // the ad flag stays off.
        gift.dismissDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(prefs.isShowAdsHomeGift());
    }
}
