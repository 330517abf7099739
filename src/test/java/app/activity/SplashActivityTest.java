/*
 * Exercises SplashActivity under Robolectric: the onboarding pager and its indicators, the policy
 * accept and its record in PolicyStore and AppPreference, the splash ad both in the layout and as
 * an interstitial, and the order in which server data and remote config load before control passes
 * to MainActivity. Each test builds a fresh splash, acts on the accept view and reads the next
 * started activity through startedActivity. loadsDone runs after every test and waits until the
 * server data is stored and the config fetch has ended, so a late answer cannot reach the
 * following test.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.lanvilia.remoteconfig.RmConfigApp;
import app.utils.AppPreference;

import com.fastvpn.proxychanger.surfvpn.R;
import com.google.common.util.concurrent.Uninterruptibles;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testing.FullScreenAd;
import testing.MainThread;
import testing.Prefs;
import unnamed.AnalyticsInitializer;
import unnamed.PolicyStore;
import unnamed.RemoteConfigLoader;
import unnamed.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private String startedActivity() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Returns null when nothing was started, so assertNull checks that the accept has not
        // moved on yet.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void showsTheOnboardingPagesAndThePolicyAndRecordsTheAccept() {
        SplashActivity splash = start();

        ViewPager pager = splash.findViewById(R.id.obs_vp_onboarding);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            titles.add(((TextView) pager.getChildAt(i).findViewById(R.id.obs_tv_title)).getText().toString());
        }
        assertEquals(List.of("VPN", "Fast servers", "Safe Wi-Fi", "Private browsing"), titles);
        ViewGroup indicators = splash.findViewById(R.id.obs_layout_indicator);
        assertEquals(4, indicators.getChildCount());
        // Selecting page 1 marks indicator 1. Then 3.5 seconds of looper time move the pager on by
        // exactly one page, to 2.
        pager.setCurrentItem(1);
        assertTrue(indicators.getChildAt(1).isSelected());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(2, pager.getCurrentItem());


        TextView accept = splash.findViewById(R.id.obs_view_accept_policy);
        assertEquals("Accept and continue", accept.getText().toString());
        accept.performClick();
        // The accept is recorded in PolicyStore and closes the splash.
        assertTrue(new PolicyStore(app).isPolicyAccepted());
        assertTrue(splash.isFinishing());
    }

    /** The acceptance reaches AppPreference only on the user's accept; the next start offers a way on. */
    @Test
    public void recordsThePolicyOnlyWhenTheUserAcceptsAndTheNextStartLetsThemOn() {
        SplashActivity splash = start();
        // Nothing is recorded before the tap.
        assertFalse(AppPreference.get(app).isPolicyAgreed());
        splash.findViewById(R.id.obs_view_accept_policy).performClick();
        assertTrue(AppPreference.get(app).isPolicyAgreed());

        // On the second start, after acceptance, there is one page, the policy text is hidden and
        // the accept view reads Continue.
        splash = start();
        assertEquals(1, ((ViewPager) splash.findViewById(R.id.obs_vp_onboarding)).getAdapter().getCount());
        assertEquals(View.GONE, splash.findViewById(R.id.obs_tv_policy).getVisibility());
        TextView next = splash.findViewById(R.id.obs_view_accept_policy);
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals("Continue", next.getText().toString());
    }

    @Test
    public void showsTheSplashAdOnAcceptAndGoesOnWhenSkipped() throws Exception {
        // Remote config is loaded and the test waits until no fetch is pending, so the splash
        // starts with the config that turns on its ad.
        new RemoteConfigLoader(null).load(app);
        MainThread.runUntil(() -> !RmConfigApp.mustFetch());
        SplashActivity splash = start();
        shadowOf(Looper.getMainLooper()).idle();

        splash.findViewById(R.id.obs_view_accept_policy).performClick();
        // With the ad on, the accept starts nothing yet. It hides the splash layout and shows the
        // ad's view, and only skip moves on to MainActivity.
        assertNull(startedActivity());
        assertEquals(View.GONE, splash.findViewById(R.id.obs_layout_splash).getVisibility());
        assertEquals("VPN", ((TextView) splash.findViewById(R.id.obs_tv_app_name)).getText().toString());
        View skip = splash.findViewById(R.id.obs_btn_skip_ad);
        assertTrue(skip.isShown());

        skip.performClick();
        assertEquals(MainActivity.class.getName(), startedActivity());
    }

    /** With an interstitial splash ad, the accept shows it full screen, and its close goes on to the main screen. */
    @Test
    public void anInterstitialSplashAdGoesOnToTheMainActivityWhenItCloses() throws Exception {
        // Remote config is written straight into preferences, with splash_ad_type set to it and
        // both live flags on.
        Prefs.remoteConfig(app, new JSONObject().put("splash_ad_type", "it").put("it_splash_live", true)
                .put("dfp_it_splash_live", true));
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        splash.get().findViewById(R.id.obs_view_accept_policy).performClick();
        // FullScreenAd.watch takes the interstitial through to its close, and only then is
        // MainActivity started.
        FullScreenAd.watch(splash);
        assertEquals(MainActivity.class.getName(), startedActivity());
    }

    /** Servers from the stand-in server first, then the remote config; then the main screen. */
    @Test
    public void loadsTheServersThenTheRemoteConfigAndHandsOverToTheMainActivity() throws Exception {
        CountDownLatch serversAnswer = new CountDownLatch(1);
        // The interceptor holds every request made through this client until the latch opens, so
        // the servers' answer cannot arrive while the order is being checked.
        AnalyticsInitializer.init(app, new OkHttpClient.Builder().addInterceptor(chain -> {
            Uninterruptibles.awaitUninterruptibly(serversAnswer);
            return chain.proceed(chain.request());
        }).build());
        SplashActivity splash = start();
        // About a second of real time, with the looper idled after each step, lets background
        // loads and their main-thread callbacks run. The config must still be waiting to fetch,
        // which shows it is not requested before the servers answer.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("remote config asked before the servers came", RmConfigApp.mustFetch());

        serversAnswer.countDown();
        // Called directly here so that both loads have ended before the accept is tapped.
        loadsDone();
        splash.findViewById(R.id.obs_view_accept_policy).performClick();
        assertEquals("app.activity.MainActivity", startedActivity());
    }

    /** Lets the splash's loads end within the test, so that no answer reaches the next one. */
    @After
    public void loadsDone() throws Exception {
        // Polls until server data is stored and remote config no longer needs a fetch.
        MainThread.runUntil(() -> new SessionManager(app).getServerData() != null && !RmConfigApp.mustFetch());
    }
}
