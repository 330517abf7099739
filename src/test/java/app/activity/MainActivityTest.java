/*
 * Drives the home screen under Robolectric: each test builds MainActivity through a controller,
 * taps its views, idles the main looper and then checks the resulting text, dialogs, preferences,
 * alarms and started activities or services. setUp resets the shared VPN test state and stores a
 * server list before any screen is built. It also registers the test on the default EventBus, so
 * the two onEvent subscribers collect NetworkStateEvent and ServerChangedEvent posts into events
 * in arrival order. Every screen built by start is kept in started, and tearDown unregisters from
 * the bus and then pauses, stops and destroys each one. startedScreens empties the application's
 * started-activity queue, so a test calls it once to drop earlier starts before the step it
 * checks.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainThread.runUntil;
import static unnamed.VpnTestSupport.runStartedServices;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.coins.CoinsActivity;
import app.lanvilia.remoteconfig.RmConfigApp;
import app.model.SelectLocationEvent;
import app.receiver.AlarmReceiver;
import app.service.NotificationWidgetService;
import app.utils.AppPreference;

import com.fastvpn.proxychanger.surfvpn.R;
import com.norretor.wifibooster.WifiBoosterActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testing.FullScreenAd;
import unnamed.NetworkStateEvent;
import unnamed.NoInternetDialog;
import unnamed.RateDialog;
import unnamed.RemoteConfigLoader;
import unnamed.ServerChangedEvent;
import unnamed.ServerInfo;
import unnamed.UpdateDialog;
import unnamed.VpnManager;
import unnamed.VpnTestSupport;
import valvinex.exitad.StrategyExitActivity;
import valvinex.message.MessageCenterActivity;

/** The home screen's jobs, started as the splash screen starts it: with the server list fetched and stored. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class MainActivityTest {
    /**
     * The Robolectric application whose shadow records started activities, services and granted
     * permissions for every assertion in the class.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of every screen built in a test, oldest first. tearDown closes them all, so a
     * test that closes one itself must take it out of the list first, as the alarm test does with
     * remove(0).
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();
    /**
     * Bus events in arrival order. Tests index into it directly, so events.get(0) is the first
     * event posted after the screen starts, and any extra post would shift the later indexes.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Shared VPN state is reset before the servers are loaded, so nothing left by an earlier
        // test is mixed into this test's server list.
        VpnTestSupport.reset();
        VpnTestSupport.loadServersAsTheSplashDoes();
        // The permission is granted before any screen is built, so every test starts with the
        // location permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // A null prepare result makes ShadowVpnService report that no user consent is needed, so a
        // connect goes on without a consent screen.
        ShadowVpnService.setPrepareResult(null);
        // Registration comes before any start, so events posted while the screen is created still
        // reach the list.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering first means events posted while the screens are torn down never reach the
        // list.
        EventBus.getDefault().unregister(this);
        for (ActivityController<MainActivity> controller : started) controller.pause().stop().destroy();
    }

    @Subscribe
    public void onEvent(NetworkStateEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(ServerChangedEvent event) {
        events.add(event);
    }

    private MainActivity start(Intent intent) throws Exception {
        // setup() runs the screen through create, start, resume and visible, so the returned
        // activity is laid out and ready for taps.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private MainActivity start() throws Exception {
        return start(new Intent(app, MainActivity.class));
    }

    /** A tap, and the main looper's due work after it (ButterKnife re-arms its clicks there). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The class of each activity started since the last call. */
    private List<String> startedScreens() {
        List<String> names = new ArrayList<>();
        // Each pass pops one queued intent until the queue returns null, so a call leaves the
        // queue empty, and the names keep the order in which the activities were started.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            // Intents without a component, such as the view intents for rating or an update, are
            // recorded by their action, which is why tests compare against Intent.ACTION_VIEW.
            names.add(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
        }
        return names;
    }

    private void connect(MainActivity activity) throws Exception {
        click(activity.findViewById(R.id.btn_connect));
        // The spinner must already show right after the tap, before any service has run.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pl_loading).getVisibility());
        // The >= 0 comparison only makes each poll run the started VPN services before it reads
        // the status text, and polling stops once the status reads Connected.
        runUntil(() -> runStartedServices() >= 0 && "Status: Connected".equals(text(activity, R.id.tv_status_connected)));
    }

    private void setOnline(boolean online) {
        // Only what ConnectivityManager reports changes here, as a Wi-Fi network in the connected
        // or disconnected state. Tests that need the screen to react also send
        // CONNECTIVITY_ACTION.
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void theConnectButtonConnectsAndTheStatusSpinnerAndTimerFollow() throws Exception {
        MainActivity activity = start();
        assertTrue(text(activity, R.id.tv_status_connected).contains("Not connected"));

        connect(activity);

        // Once connected, the spinner that connect saw visible is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.pl_loading).getVisibility());
        assertTrue(VpnManager.isConnected());
        // The timer starts at 00:00, so waiting for any other text shows that it ticks.
        runUntil(() -> !"00:00".equals(text(activity, R.id.tv_time_connected)));
        // A plain connect from the home screen leaves the fast-server choice set.
        assertTrue(AppPreference.get(app).getFastServer());
    }

    @Test
    public void aReferrerNamingThePackageInCapitalsStillConnects() throws Exception {
        MainActivity activity = start();
        // The referrer names the package in upper case, and the broadcast only reaches its
        // receiver when the main looper is idled.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=google&utm_campaign=promo_" + app.getPackageName().toUpperCase()));
        shadowOf(Looper.getMainLooper()).idle();

        // The test passes only if connect still reaches Connected after that referrer was handled.
        connect(activity);
    }

    @Test
    public void whileStartedTheScreenKeepsTheOpenAppAlarmAndItStartsTheNotificationWidget() throws Exception {
        MainActivity activity = start();
        boolean widget = false;
        // Drains every started service. The flag is ORed, so one matching intent among several
        // sets it, and intents without a component are skipped.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            widget |= intent.getComponent() != null && NotificationWidgetService.class.getName().equals(intent.getComponent().getClassName());
        }
        assertTrue(widget);

        Intent fired = alarm();
        // The alarm is fired by hand, by passing its saved intent to a fresh receiver.
        new AlarmReceiver().onReceive(activity, fired);
        // The receiver's notification is looked up under id 0, and tapping it must open this
        // screen.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // The controller is removed from started so tearDown does not close it a second time. Once
        // the screen is destroyed, no open-app alarm may stay scheduled.
        started.remove(0).pause().stop().destroy();
        assertNull(alarm());
    }

    /** The intent of the scheduled open-app alarm, or null. */
    private Intent alarm() {
        // Scans every scheduled alarm and returns the first whose pending intent targets
        // AlarmReceiver. Other alarms are ignored, and null means none was found.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (AlarmReceiver.class.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }

    @Test
    public void disconnectAsksThroughTheDialogAndOpensTheReport() throws Exception {
        MainActivity activity = start();
        connect(activity);
        // Starts made while connecting are dropped, so the next started activity is the report.
        startedScreens();

        // While connected, the same button opens a confirmation dialog instead of disconnecting at
        // once.
        click(activity.findViewById(R.id.btn_connect));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.tv_positive));

        runUntil(() -> text(activity, R.id.tv_status_connected).contains("Not connected"));
        assertFalse(VpnManager.isConnected());
        // The report must be the first activity started after the confirmation.
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(DisconnectedReportActivity.class.getName(), report.getComponent().getClassName());
        // Time used has two digits each for hours, minutes and seconds, for example 00:00:05.
        assertTrue(report.getStringExtra("time_used").matches("\\d\\d:\\d\\d:\\d\\d"));
        assertNotNull(report.getStringExtra("country_code"));
        assertNotNull(report.getStringExtra("download_data"));
    }

    @Test
    public void offlineTheConnectButtonShowsTheNoInternetPromptOnce() throws Exception {
        MainActivity activity = start();
        // The connection goes offline only after start, so the screen was created while online.
        setOnline(false);
        int shown = ShadowDialog.getShownDialogs().size();

        // Two taps add only one dialog, so the prompt is not stacked a second time.
        click(activity.findViewById(R.id.btn_connect));
        click(activity.findViewById(R.id.btn_connect));

        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoInternetDialog);
        assertFalse(VpnManager.isConnected());
    }

    @Test
    public void theMenuButtonOpensTheDrawerAndEachItemOpensItsScreen() throws Exception {
        AppPreference.get(app).setConnectedVpn(true);
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        click(activity.findViewById(R.id.menu_drawer));
        // The drawer slides in over time, so it only counts as open after settle.
        settle(activity);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Starts made before the menu taps are dropped, so get(0) below is the row's own start.
        startedScreens();

        // Each pair is a menu title and the class of the first activity its tap starts, or for
        // Rate us the view action. Several rows share WifiBoosterActivity.
        String[][] items = {
                {"Speed Test", WifiBoosterActivity.class.getName()},
                {"Check IP", CheckMyIpActivity.class.getName()},
                {"Wi-Fi Protector", WifiBoosterActivity.class.getName()},
                {"Network Booster", WifiBoosterActivity.class.getName()},
                {"Settings", SettingsActivity.class.getName()},
                {"Help us improve", "app.vpnclient.feedback.FeedbackActivity"},
                {"Rate us", Intent.ACTION_VIEW},
                {"About us", AboutActivity.class.getName()},
                {"FAQ", FAQActivity.class.getName()},
        };
        RecyclerView menu = activity.findViewById(R.id.view_drawer_menu);
        for (String[] item : items) {
            click(row(menu, item[0]));
            // The title is the assertion message, so a failure names the row. A row that starts
            // nothing fails at get(0) with an index error.
            assertEquals(item[0], item[1], startedScreens().get(0));
        }
        // Tapping Rate us also marks the app as rated.
        assertTrue(AppPreference.get(app).isRated());

        int shown = ShadowDialog.getShownDialogs().size();
        // Always-on VPN opens a dialog rather than a screen. It also closes the drawer, which
        // shows only after settle.
        click(row(menu, "Always-on VPN"));
        settle(activity);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void theCountryChipTheTopIconsAndRateNowOpenTheirScreensOrTheGift() throws Exception {
        MainActivity activity = start();
        startedScreens();
        // The two arrays pair up by index: the country chip opens the location picker, the coin
        // icon opens coins, the message icon opens the message center, and rate now opens a view
        // intent.
        int[] buttons = {R.id.view_root, R.id.iv_coins, R.id.iv_message_center, R.id.btn_rate_now};
        String[] screens = {SelectLocationActivity.class.getName(), CoinsActivity.class.getName(),
                MessageCenterActivity.class.getName(), Intent.ACTION_VIEW};
        for (int i = 0; i < buttons.length; i++) {
            click(activity.findViewById(buttons[i]));
            assertEquals(screens[i], startedScreens().get(0));
        }
        // As with the menu row, rate now marks the app as rated.
        assertTrue(AppPreference.get(app).isRated());

        click(activity.findViewById(R.id.iv_gift));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The gift dialog is identified by the gift box view in its layout.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.santa_gift_box_body));
    }

    @Test
    public void withItsAdOnTheCountryChipOpensTheLocationPickerWhenTheAdCloses() throws Exception {
        // Remote config is loaded and the test waits until no fetch is pending, so the screen
        // starts with the config that puts an ad on the chip.
        new RemoteConfigLoader(null).load(app);
        runUntil(() -> !RmConfigApp.mustFetch());
        MainActivity activity = start();
        shadowOf(Looper.getMainLooper()).idle();
        startedScreens();

        click(activity.findViewById(R.id.view_root));
        // The picker is not started by the tap itself. It starts only once FullScreenAd.watch has
        // taken the ad through to its close.
        FullScreenAd.watch(started.get(0));
        assertEquals(SelectLocationActivity.class.getName(), startedScreens().get(0));
    }

    @Test
    public void afterTheSplashTheHomeScreenOffersTheServersNewerRelease() throws Exception {
        AppPreference.get(app).setShowDialogUpdate(true); // as the splash screen leaves it
        start();
        startedScreens();
        // The update dialog appears after start, so the shown dialogs are polled until an
        // UpdateDialog is showing.
        runUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof UpdateDialog && dialog.isShowing()));

        UpdateDialog update = (UpdateDialog) ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof UpdateDialog).findFirst().get();
        // The positive button leaves the app through a view intent.
        click(update.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Intent.ACTION_VIEW, startedScreens().get(0));
    }

    @Test
    public void backOffersTheRatingThenLeavesAndARatedUserGetsTheExitScreen() throws Exception {
        MainActivity activity = start();
        // For a user who has not rated, the first back shows the rating dialog.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog && ShadowDialog.getLatestDialog().isShowing());
        // A second back, with the dialog up, finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        AppPreference.get(app).rateApp();
        MainActivity rated = start();
        startedScreens();
        // Once the app is rated, back starts the exit screen instead of the rating dialog.
        rated.onBackPressed();
        assertEquals(StrategyExitActivity.class.getName(), startedScreens().get(0));
    }

    /** Lets the drawer's slide run to its end: it moves as the screen is drawn. */
    private static void settle(MainActivity activity) {
        // One second of looper time runs the posted work, then the decor view is drawn into an
        // offscreen bitmap the size of the window, and a final idle runs whatever that draw
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = activity.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView menu, String title) {
        // Only rows already bound as children of the RecyclerView are searched, so a row that is
        // not laid out is reported as missing. The AssertionError names the title that was sought.
        for (int i = 0; i < menu.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) menu.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.tv_menu_title)).getText().toString())) return row;
        }
        throw new AssertionError("no menu row " + title);
    }

    @Test
    public void actionsArrivingAsIntentExtrasOpenTheirScreens() throws Exception {
        // Each extra key, set to true on a fresh screen's intent, must start the listed activity.
        // contains is used because other activities may start along with it.
        String[][] actions = {
                {"action_vpn_server", SelectLocationActivity.class.getName()},
                {"action_wifi_booster", WifiBoosterActivity.class.getName()},
                {"action_wifi_protection", WifiBoosterActivity.class.getName()},
                {"action_check_ip", CheckMyIpActivity.class.getName()},
                {"auto_connect", SelectLocationActivity.class.getName()},
        };
        for (String[] action : actions) {
            // Every pass builds a new screen, and each one stays in started until tearDown.
            start(new Intent(app, MainActivity.class).putExtra(action[0], true));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(action[0], startedScreens().contains(action[1]));
        }

        ActivityController<MainActivity> controller = started.get(0);
        // newIntent delivers auto_boost to the first screen while it is running, rather than at
        // creation.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("auto_boost", true));
        shadowOf(Looper.getMainLooper()).idle();
        // The boost opens once, not once per place that reads the extra.
        assertEquals(1, startedScreens().stream().filter(WifiBoosterActivity.class.getName()::equals).count());
    }

    @Test
    public void aPickedLocationAndNetworkChangesReachTheScreenOverTheBus() throws Exception {
        // The fast-server preference is on before the pick, so the pick has a fast-server choice
        // to replace.
        AppPreference.get(app).setFastServer(true);
        MainActivity activity = start();
        ServerInfo server = VpnTestSupport.profile().getServers().get(0);

        // The assertions follow with no idle, so the screen must handle the pick during the post
        // itself.
        EventBus.getDefault().post(new SelectLocationEvent(server, server.getName(), "", false));

        assertEquals(server.getName(), text(activity, R.id.connection_status_country));
        assertEquals(server.getName(), AppPreference.get(app).getCurrentServer());
        // The pick makes the screen post a ServerChangedEvent, the first recorded event, carrying
        // the picked server.
        assertEquals(server, ((ServerChangedEvent) events.get(0)).getFastServer());

        setOnline(false);
        // The broadcast is sent after the shadow changes, so the receiver reads the new state.
        // Indexes 1 and 2 hold only if no other event is posted in between.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((NetworkStateEvent) events.get(1)).isConnected());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof NoInternetDialog && prompt.isShowing());

        setOnline(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((NetworkStateEvent) events.get(2)).isConnected());
        // Coming back online dismisses the same prompt the offline broadcast showed.
        assertFalse(prompt.isShowing());
    }
}
