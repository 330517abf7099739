/*
 * Runs the home screen of a VPN client. It chooses between two connection back ends: a
 * FastVpnManager when the fast-server preference is set, and the VpnManager singleton otherwise. A
 * connect starts with a 20-second timeout, and the connect button and status text are redrawn from
 * sticky VpnStatusEvent posts received over EventBus. On connect it may charge reward points, show
 * rate and always-on prompts and an interstitial; on a user disconnect it opens a report screen
 * with traffic figures. Side features (speed test, IP check, Wi-Fi protector and booster) are
 * reached from home cards, drawer items or intent extras, mostly through a coarse-location request
 * first, while a connectivity receiver and one shared Handler tie network changes and delayed UI
 * work to the activity's lifecycle.
 */
package app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coins.CoinsActivity;
import app.dialog.DisconnectVpnDialog;
import app.model.SelectLocationEvent;
import app.receiver.AlarmReceiver;
import app.receiver.BoostAlarmReceiver;
import app.service.MyMessagingService;
import app.service.NotificationWidgetService;
import app.utils.AppLogEvent;
import app.utils.AppPreference;
import app.utils.AppUtils;
import app.utils.TimeUtils;
import app.views.ConnectionStatusView;
import app.views.FeatureItemLayout;
import app.views.PointToLineRotate;

import valvinex.vpn.core.model.VpnServerInfo;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevel.Channel;
import com.calrevel.channel.doubleclickforpublisher.DfpInterstitialOptions;
import com.calrevel.channel.doubleclickforpublisher.DfpNativeOptions;
import com.calrevel.channel.fan.FANInterstitialOptions;
import com.calrevel.channel.fan.FANNativeOptions;
import com.calrevel.interstitial.MatrixInterstitialAd;
import com.calrevel.nativead.GenericNativeAd;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdView;
import com.calrevel.nativead.template.TemplateStyle;
import com.calrevel.util.AdDestroyer;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.fastvpn.proxychanger.surfvpn.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.valvinex.common.latestrelease.LatestRelease;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DrawerMenuAdapter;
import unnamed.DefaultInterstitialListener;
import unnamed.NativeAdLoadListener;
import unnamed.AdViewErrorListener;
import unnamed.BaseToolbarActivity;
import unnamed.CoinsIntroductionDialog;
import unnamed.CoinsRewardDialog;
import unnamed.CoinConfig;
import unnamed.RemoteConfig;
import unnamed.NoInternetDialog;
import unnamed.HomeGiftDialog;
import unnamed.UpdateDialog;
import unnamed.ServerChangedEvent;
import unnamed.DrawerMenuItem;
import unnamed.NetworkStateEvent;
import unnamed.LinkOpener;
import unnamed.AppSettings;
import unnamed.EventBuilder;
import unnamed.ExitAction;
import unnamed.ExitConfig;
import unnamed.ExitConfigManager;
import unnamed.MessageProcessor;
import unnamed.ServerListCallback;
import unnamed.VpnManager;
import unnamed.BackupServerListLoader;
import unnamed.VpnServerListLoader;
import unnamed.VpnStatusEvent;
import unnamed.TrafficInfo;
import unnamed.FastServerListCallback;
import unnamed.ServerListLoader;
import unnamed.CountedAction;
import unnamed.ActionRunner;
import unnamed.DelayedAction;
import unnamed.ReleaseCheckCallback;
import unnamed.ReleaseInfo;
import unnamed.FastVpnManager;
import unnamed.RateDialog;
import unnamed.DelayHelper;
import unnamed.NetworkResponse;
import unnamed.FastServerInfo;
import unnamed.AnalyticsInitializer;
import unnamed.StringResponseListener;
import unnamed.PermissionRequester;
import unnamed.PermissionCallback;
import unnamed.PermissionOptions;
import unnamed.PermissionUtils;
import unnamed.BoostViewManager;
import unnamed.CoolerCooldownStore;

public class MainActivity extends BaseToolbarActivity {

    /**
     * Identifiers 1 to 10 with two roles. They are the drawer item ids matched in handleMenuClick,
     * and some are also action codes: requestLocationThen treats optionThree as the speed test and
     * anything else as a boost mode, while openBoostResult maps optionOne to the Wi-Fi protector
     * result and optionTwo to the booster result.
     */
    private final int optionOne = 1;
    private final int optionTwo = 2;
    private final int optionThree = 3;
    private final int optionFour = 4;
    private final int optionFive = 5;
    private final int optionSix = 6;
    private final int optionSeven = 7;
    private final int optionEight = 8;
    private final int optionNine = 9;
    private final int optionTen = 10;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @BindView(R.id.view_drawer_menu)
    RecyclerView viewDrawerMenu;

    @BindView(R.id.tv_time_connected)
    TextView tvTimeConnected;

    @BindView(R.id.tv_status_connected)
    TextView tvStatusConnected;

    @BindView(R.id.tv_content_rate)
    TextView tvContentRate;

    @BindView(R.id.btn_connect)
    ViewGroup btnConnect;

    @BindView(R.id.iv_round2)
    ImageView ivRound2;

    @BindView(R.id.iv_round2_shield)
    ImageView ivRound2Shield;

    @BindView(R.id.pl_loading)
    PointToLineRotate mPointToLineRotate;

    @BindView(R.id.layout_speed_test)
    FeatureItemLayout viewSpeedTest;

    @BindView(R.id.layout_wifi_protected)
    FeatureItemLayout viewWifiProtector;

    @BindView(R.id.layout_ad_container)
    MatrixNativeAdView layoutAdContainer;

    @BindView(R.id.iv_round1)
    ImageView ivRound1;

    @BindView(R.id.iv_message_center)
    AppCompatImageView ivMessageCenter;

    @BindView(R.id.layout_rate)
    ConstraintLayout layoutRate;

    @BindView(R.id.iv_gift)
    ImageView ivGift;

    @BindView(R.id.iv_coins)
    ImageView ivCoins;

    @BindView(R.id.status_country_view)
    ConnectionStatusView statusCountryView;

    /**
     * This id comes from the resources of the valvinex.exitad module, not from the app's own R
     * class.
     */
    @BindView(valvinex.exitad.R.id.toolbar)
    ViewGroup toolbar;

    /**
     * The singleton back end used when the fast-server preference is off; several checks below
     * also call its static isConnected alongside connectionManager.isConnected so that either back
     * end counts as connected.
     */
    private VpnManager vpnManager;

    /**
     * The three loaders are created in setupServerLoaders, and their callbacks only append to the
     * three lists below.
     */
    private VpnServerListLoader vpnServerLoader;
    private BackupServerListLoader fallbackServerLoader;
    private ServerListLoader serverFetcher;
    /**
     * The fast-server back end, created per activity in onCreate and driven through onStart,
     * onPause, onStop and onDestroy; handleActivityResult gives it the first look at every
     * activity result.
     */
    private FastVpnManager connectionManager;
    private AppPreference preferences;
    /**
     * These lists are only ever appended to by loader callbacks and never cleared here; connectVpn
     * reads fetchedServers and fallbackServers to pick a random server.
     */
    private List<FastServerInfo> fastServerList = new ArrayList<>();
    private List<VpnServerInfo> fetchedServers = new ArrayList<>();
    private List<VpnServerInfo> fallbackServers = new ArrayList<>();

    /**
     * The ad objects stay null when remote config turns their placement off, which is why onResume
     * null-checks them before reloading; onDestroy hands all three to AdDestroyer.
     */
    private MatrixNativeAd nativeAd;
    private MatrixInterstitialAd connectInterstitial;
    private MatrixInterstitialAd selectCountryInterstitial;
    /**
     * The no-internet dialog, shown by nearly every action that needs the network; most call sites
     * check isShowing first so it is not shown twice.
     */
    private NoInternetDialog connectPrompt;
    /**
     * Two RateDialog instances configured with opposite flags by AppUtils.setDialogCustom.
     * confirmDialog is used by the back button and dismissed in onPause; rateDialog is shown after
     * a connect.
     */
    private RateDialog confirmDialog, rateDialog;
    private UpdateDialog updateDialog;
    /**
     * The server picked for each back end. Both are seeded in onCreate from the back ends' current
     * servers and replaced in onSelectLocationEvent; null is handled as the optimal-location
     * choice.
     */
    private VpnServerInfo selectedServer;
    private FastServerInfo fastServer;

    private String TAG = MainActivity.class.getSimpleName();
    /**
     * Kept so onRequestPermissionsResult can route the result to the right callback; each
     * requestLocationThen call replaces it, so only the latest request's callback ever runs.
     */
    private PermissionOptions locationPermission;
    /**
     * Set by a DelayedAction's onAction and cleared by the caller straight after it is read.
     */
    private boolean speedTestPending;


    private List<DrawerMenuItem> menuItems;
    private DrawerMenuAdapter drawerMenuAdapter;
    private DrawerMenuAdapter.OnItemClickListener menuClickListener;

    /**
     * The last state from VpnStatusEvent. updateStatus handles 0, 1 and 2, and
     * onSelectLocationEvent treats 1 as "connected to the current choice".
     */
    private int connectionState;
    /**
     * Created while the activity object is constructed on the main thread, so its posts run on the
     * main looper. It is shared by the ticker, the connect timeout and the delayed status checks,
     * and onDestroy removes every pending post on it.
     */
    private Handler handler = new Handler();
    private Runnable timeTicker = new TickerRunnable();

    /**
     * Set by the first back press that the drawer does not consume; see onBackPressed.
     */
    private boolean backPressedOnce = false;
    /**
     * Formatted time strings written by the fetchServerTime response; they stay empty strings
     * until a response arrives.
     */
    private String serverTime = "";
    private String deviceTime = "";

    /**
     * Created in setupDrawerAndReceiver and shown by showDisconnectDialog when the connect button
     * is tapped while a tunnel is up.
     */
    private DisconnectVpnDialog disconnectDialog;
    /**
     * Registered in setupDrawerAndReceiver and unregistered in onDestroy; the constructor is
     * private to the nested class but reachable here because nested members share access with the
     * outer class.
     */
    private MainActivity.ConnectivityChangeReceiver connectivityReceiver = new ConnectivityChangeReceiver();
    /**
     * Rebuilt on every onResume by setupExitDialog, so the check-in perk reflects the current day
     * each time.
     */
    private ExitConfigManager exitDialog;
    /**
     * Armed for 20 seconds by startConnectTimeout. hideLoading removes it, and both
     * showConnectedState and showDisconnectedState call hideLoading, so it fires only when no
     * status update ends the loading spinner in time. When it fires it re-enables the button,
     * hides the spinner, calls disconnect on the VpnManager back end and shows a "no server found"
     * toast.
     */
    private Runnable connectTimeout = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "run: connection timeout!");
            btnConnect.setEnabled(true);
            hideLoading();
            vpnManager.disconnect(MainActivity.this);
            Toast.makeText(MainActivity.this, R.string.text_no_find_server, Toast.LENGTH_SHORT)
                    .show();
        }
    };
    /**
     * Set by connectVpn and cleared once the post-connect rate dialog is shown, so that dialog
     * only follows a connect started from this screen.
     */
    private boolean connectAttempted = false;
    /**
     * Cooldown store set to one hour in onCreate; updateDue is read from it once there and set to
     * true again when the booster result opens.
     */
    private CoolerCooldownStore updateTimer;
    private boolean updateDue = false;


    @OnClick(R.id.iv_coins)
    void clickCoins() {
        Intent intent = new Intent(this, CoinsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_message_center)
    void messageCenter() {
        MessageProcessor.openMessageCenter(this);
    }

    /**
     * The gift dialog needs the network; when offline a toast is shown and no dialog opens.
     */
    @OnClick(R.id.iv_gift)
    public void onClickGift() {
        AppLogEvent.getInstance().log("CLICK_HOME_GIFT");
        if (!AppUtils.isConnected(this)) {
            Toast.makeText(this, getString(R.string.message_no_gift), Toast.LENGTH_SHORT).show();
            return;
        }
        new HomeGiftDialog(this).show();
    }


    /**
     * Builds the three server loaders. Their errors are dropped, so a failed load just leaves its
     * list as it was, and only serverFetcher gets an explicit start call in this class.
     */
    private void setupServerLoaders() {
        vpnServerLoader = new VpnServerListLoader(new ServerListCallback() {
            @Override
            public void onLoaded(List<VpnServerInfo> list) {
                // addAll appends, so if this callback fires more than once the list collects
                // duplicate entries.
                fetchedServers.addAll(list);
            }

            @Override
            public void onError(Throwable throwable) {
                // no-op
            }
        });
        fallbackServerLoader = new BackupServerListLoader(new ServerListCallback() {
            @Override
            public void onLoaded(List<VpnServerInfo> list) {
                fallbackServers.addAll(list);
            }

            @Override
            public void onError(Throwable throwable) {
                // no-op
            }
        });

        serverFetcher = new ServerListLoader(this);
        serverFetcher.setListener(new FastServerListCallback() {
            @Override
            public void onLoaded(List<FastServerInfo> list) {
                fastServerList.addAll(list);
            }

            @Override
            public void onError(Exception e) {
                // no-op
            }
        });
        serverFetcher.start(this);
    }
    /**
     * Runs only while the widget preference is on. From Android 8 (API 26) a background-start rule
     * applies, so startForegroundService is used there, and the started service must then call
     * startForeground within the platform's time limit.
     */
    private void startNotificationWidget() {
        if (!AppPreference.get(this).isShowNotificationWidget()) {
            return;
        }
        Intent intent = new Intent(this, NotificationWidgetService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The steps below depend on order. connectionManager must exist before EventBus
        // registration, because sticky events are delivered during register() and updateStatus
        // reads it. preferences must be set before updateCountryView, and menuItems must be built
        // before setupDrawerAndReceiver hands them to the adapter.
        super.onCreate(savedInstanceState);
        // FastVpnManager makes the VPN core when no splash screen made it before.
        connectionManager = new FastVpnManager(this);
        vpnManager = VpnManager.getInstance();

        // The previously chosen servers are read back from the two back ends so the country view
        // and connectVpn start from the last choice.
        selectedServer = VpnManager.getInstance().getCurrentServer();
        fastServer = connectionManager.getCurrentServer();

        // The isRegistered check lets onResume repeat the same registration without EventBus
        // rejecting a double register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        CoinConfig.getInstance().init();
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fetchServerTime();

        setupServerLoaders();
        updateTimer = new CoolerCooldownStore(this);
        // 3_600_000 ms is one hour; updateDue takes the store's in-cooldown result as it stands at
        // creation time.
        updateTimer.setCooldownDuration(3_600_000L);
        updateDue = updateTimer.isInCooldown();
        preferences = AppPreference.get(this);
        buildMenuItems();
        setupDrawerAndReceiver();
        setupMenuByCount();

        // checkPlayServices may call onActivityResult directly, and that method uses
        // connectionManager, so this call has to stay after connectionManager is created.
        checkPlayServices();

        sendStartEvents();
        initAds();

        connectPrompt = new NoInternetDialog(this);
        tvContentRate.setText(Html.fromHtml(getString(R.string.text_content_rate)));
        updateCountryView();
        startNotificationWidget();
        // Handles the launch intent's extras once here; intents that arrive later while the
        // activity exists go through onNewIntent instead.
        handleIntentActions(getIntent());


        confirmDialog = new RateDialog(this);
        rateDialog = new RateDialog(this);

        // The two rate dialogs get opposite flag values here; confirmDialog is the one shown on
        // back press.
        AppUtils.setDialogCustom(this, confirmDialog, true);
        AppUtils.setDialogCustom(this,rateDialog,false);
        scheduleBoostAlarm();

        // The coins introduction is shown at most once: the preference is set right after the
        // first show, and only while remote config enables coins.
        boolean usePerks = RemoteConfig.getInstance().isCoinsEnabled();
        if (usePerks && !preferences.isShowIntroductionCoins()) {
            new CoinsIntroductionDialog(this).show();
            preferences.setShowIntroductionCoins(true);
        }
    }

    /**
     * Shows the chosen server on the status view for whichever back end the fast-server preference
     * selects. null is passed when the saved name equals the optimal-location string or the
     * random-server flag is set. When the chosen server object is null, the saved name is reset to
     * the optimal-location string. Any exception, such as a null saved name reaching
     * equalsIgnoreCase, is caught and printed so onCreate can carry on.
     */
    private void updateCountryView() {
        try {
            if (preferences.getFastServer()) {
                if (preferences.getCurrentServer().equalsIgnoreCase(getString(R.string.optimal_location))) {
                    statusCountryView.setCountryFast(null);
                } else {
                    statusCountryView.setCountryFast(!AppPreference.get(this).getRandomServer() ? fastServer : null);
                }

                if (null == fastServer)
                    preferences.setCurrentServer(getString(R.string.optimal_location));

            } else {
                if (preferences.getCurrentServer().equalsIgnoreCase(getString(R.string.optimal_location))) {
                    statusCountryView.setCountry(null);
                } else {
                    statusCountryView.setCountry(!AppPreference.get(this).getRandomServer() ? selectedServer : null);
                }

                if (null == selectedServer)
                    preferences.setCurrentServer(getString(R.string.optimal_location));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sticky, so the last state posted before registration is replayed as soon as the activity
     * registers. State 0 shows the disconnected view at once and checks again a second later;
     * state 1 shows the connected view after 100 ms if the device is online; state 2 is handled
     * below; any other value shows the disconnected view.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateStatus(VpnStatusEvent event) {
        connectionState = event.getState();
        String message = event.getMessage();
        Log.i(TAG, "updateStatus: " + message);
        switch (connectionState) {
            case 0:
                showDisconnectedState();
                // The one-second recheck covers a back end that still reports connected after a 0
                // state arrives: with network the connected view is restored, without network both
                // back ends are torn down.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (VpnManager.isConnected() || connectionManager.isConnected()) {
                            if (AppUtils.isConnected(MainActivity.this)) {
                                showConnectedState();
                            } else {
                                connectionManager.disconnect();
                                vpnManager.disconnect(MainActivity.this);
                            }
                        }

                    }
                }, 1000);
                break;
            case 1:
                handler.postDelayed(() -> showConnectedIfOnline(), 100);
                break;
            case 2:
                // In state 2, either back end already being connected means the connected view is
                // drawn after 100 ms. Otherwise the button stays disabled until a later status
                // update, a cancelled VPN permission message or a missing network brings back the
                // disconnected view.
                if (connectionManager.isConnected() || VpnManager.isConnected()) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showConnectedState();
                        }
                    }, 100);
                } else {
                    btnConnect.setEnabled(false);
                    if (TextUtils.equals("USER_VPN_PERMISSION_CANCELLED", event.getMessage()))
                        showDisconnectedState();
                    if (!AppUtils.isConnected(this))
                        showDisconnectedState();

                }
                break;
            default:
                showDisconnectedState();
                break;
        }
    }

    private void showConnectedIfOnline() {
        if (AppUtils.isConnected(this)) {
            showConnectedState();
        }
    }

    /**
     * Sticky String subscriber, so every sticky String posted on the default EventBus ends up
     * here. The text is shown only while a back end reports connected; otherwise the label is
     * reset to "00:00".
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTime(String connectionTime) {
        if (VpnManager.isConnected() || connectionManager.isConnected()) {
            tvTimeConnected.setText(connectionTime);
        } else {
            tvTimeConnected.setText("00:00");
        }
    }

    /**
     * Reacts to a server picked on the location screen, checking the branch that matches the
     * fast-server preference. Nothing happens when the pick is the server already in use while
     * connected in state 1. Otherwise both back ends are disconnected, the pick is stored on the
     * view, in the field and in preferences, and a connect follows after one second when the event
     * asks for auto-connect, which gives the disconnect time to settle first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectLocationEvent(SelectLocationEvent event) {
        Log.i(TAG, "[onSelectLocationEvent] auto:" + event.isAutoConnect() + " - Country: " + event.getCountryName());

        if (preferences.getFastServer()) {
            // Example: fast back end connected, state 1, saved name "X" and an event for "X" gives
            // false on every test, so the current tunnel is kept; a different name, a dropped
            // connection or any other state reselects.
            if (!connectionManager.isConnected() || !event.getServer().getName().equalsIgnoreCase(AppPreference.get(this).getCurrentServer()) || 1 != connectionState) {

                disconnectVpn();
                updateFastServer(event.getServer());
                this.fastServer = event.getServer();
                AppPreference.get(this).setCurrentServer(event.getServer().getName());
                // Writes auto_connect onto the activity's own intent; sendDisconnectReport later
                // resets the same extra to false.
                getIntent().putExtra("auto_connect", true);

                if (event.isAutoConnect()) {
                    new Handler().postDelayed(() -> connectVpn(), 1000);
                }
            }
        } else {
            // In the regular mode only the saved server name and the state are compared; unlike
            // the fast branch, the back end's own isConnected is not checked.
            if (!event.getVpnServerInfo().getServerName().equalsIgnoreCase(AppPreference.get(this).getCurrentServer()) || 1 != connectionState) {

                disconnectVpn();
                updateSelectedServer(event.getVpnServerInfo());
                this.selectedServer = event.getVpnServerInfo();
                AppPreference.get(this).setCurrentServer(event.getVpnServerInfo().getServerName());
                getIntent().putExtra("auto_connect", true);
                if (event.isAutoConnect()) {
                    new Handler().postDelayed(() -> connectVpn(), 1000);
                }
            }
        }

    }

    /**
     * The optimal-location name is shown as null on the status view. ServerChangedEvent tells
     * other EventBus subscribers which server is now chosen.
     */
    public void updateSelectedServer(VpnServerInfo server) {
        statusCountryView.setCountry(server.getServerName().equalsIgnoreCase(getString(R.string.optimal_location)) ? null : server);
        EventBus.getDefault().post(new ServerChangedEvent(server));
    }

    public void updateFastServer(FastServerInfo server) {
        statusCountryView.setCountryFast(server.getName().equalsIgnoreCase(getString(R.string.optimal_location)) ? null : server);

        EventBus.getDefault().post(new ServerChangedEvent(server));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {

    }

    /**
     * Runs on every return to the screen. It rebuilds and preloads the exit dialog, may run the
     * update check, grants pending rewards, clears a stale not-connected state and refreshes
     * icons, visibility and ads.
     */
    @Override
    public void onResume() {
        super.onResume();

        fetchServerTime();
        setupExitDialog();
        exitDialog.preload();

        // With the remote force_update flag the check is attempted on every resume; without it,
        // only when the one-shot preference is set, and that flag is cleared before the check
        // runs.
        if (RemoteConfig.getInstance().getBoolean("force_update")) {

            checkForUpdate();

        } else if (AppPreference.get(this).isShowDialogUpdate()) {

            AppPreference.get(this).setShowDialogUpdate(false);
            checkForUpdate();
        }


        // A pending home-gift reward shows the 150-coin dialog once, and the flag is cleared right
        // away so the dialog does not come back on the next resume.
        if (preferences.isRewardedHomeGift()) {
            new CoinsRewardDialog(this, 150).show();
            AppPreference.get(this).setRewardedHomeGift(false);
        }

        // When neither back end reports connected, both are told to disconnect and the view is
        // reset, which also ends any leftover spinner and connect timeout.
        if (!VpnManager.isConnected() && !connectionManager.isConnected()) {
            disconnectVpn();
            showDisconnectedState();
        }

        // The unread count is cast from what appears to be a long; any positive count switches the
        // icon to the "has messages" image.
        int unReadMessage = (int) MessageProcessor.get(this).getUnreadCount(false);
        ivMessageCenter.setImageResource(unReadMessage > 0 ?
                R.drawable.ic_message :
                R.drawable.ic_no_message);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        // onDestroy is the only place that unregisters, so this check normally finds the activity
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        vpnManager.onResume(this);

        layoutRate.setVisibility(AppPreference.get(this).isRated() ? View.GONE : View.VISIBLE);
        ivCoins.setVisibility(RemoteConfig.getInstance().isCoinsEnabled() ? View.VISIBLE : View.GONE);
        // The connect interstitial is reloaded when it has no ad loaded or has already shown one,
        // so the next connect has an ad ready.
        if (null != connectInterstitial && (!connectInterstitial.isAdLoaded() || connectInterstitial.isAdShowed())) {
            connectInterstitial.reload();
        }

        // A shown select-country ad means the user is coming back from the ad opened by
        // onClickedSelectLocation. The ad is reloaded and the location screen it delayed is opened
        // now.
        if (null != selectCountryInterstitial && selectCountryInterstitial.isAdShowed()) {

            selectCountryInterstitial.reload();
            openSelectLocation();
        }
        if (null != nativeAd) {
            nativeAd.reload();
        }

        // Grants the pending ad gift: 100 reward points and 100 of today's coins, and records
        // today's day of month under the "yesterday" preference. Example: 40 points and 20 coins
        // today become 140 and 120, and the dialog shows 100.
        if (preferences.isShowAdsHomeGift() && RemoteConfig.getInstance().isCoinsEnabled()) {
            int rewardPoint = AppPreference.get(this).getRewardPoint();
            AppPreference.get(this).setRewardPoint(rewardPoint + 100);

            int coins = AppPreference.get(this).getCoinsToday();
            AppPreference.get(this).setCoinsToday(coins + 100);
            int yesterday = TimeUtils.getDayOfMonth();
            AppPreference.get(this).setYesterday(yesterday);


            new CoinsRewardDialog(this, 100).show();
            preferences.setShowAdsHomeGift(false);
        }
    }


    /**
     * Both back ends are told about the pause, and the back-press rate prompt is dismissed so it
     * does not stay open after leaving the screen.
     */
    @Override
    public void onPause() {
        vpnManager.onPause(this);
        connectionManager.onPause();
        if (null != confirmDialog)
            confirmDialog.dismiss();
        super.onPause();
    }

    /**
     * Releases what onCreate and onResume set up. The back ends and the exit dialog are destroyed,
     * the connectivity receiver is unregistered, EventBus is dropped and every pending handler
     * post (ticker, timeout, delayed status checks, interstitial post) is removed before the ads
     * are destroyed.
     */
    @Override
    public void onDestroy() {
        if (vpnManager != null)
            vpnManager.onDestroy(this);

        exitDialog.destroy();
        connectionManager.onDestroy();
        if (connectivityReceiver != null)
            unregisterReceiver(connectivityReceiver);


        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        handler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(null);
        AdDestroyer.destroy(nativeAd, connectInterstitial, selectCountryInterstitial);
        super.onDestroy();
    }

    /**
     * The AlarmReceiver alarm is scheduled in onStart and cancelled in onStop, so it stays
     * scheduled only while the activity is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        connectionManager.onStart();
        AlarmReceiver.scheduleAlarm(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        vpnManager.onStop();
        connectionManager.onStop();
        AlarmReceiver.cancelAlarm(this);
    }

    /**
     * While unrated, the first back press shows the rate prompt instead of leaving and the second
     * one finishes. Once rated, the first back press shows the exit screen.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        }
        if (backPressedOnce && !AppPreference.get(this).isRated()) {
            finish();
        } else {
            backPressedOnce = true;
            // Once the app is rated, the finish branch above can no longer be taken, so every back
            // press outside the drawer shows the exit screen again. While unrated, a null
            // confirmDialog also sends the first press to the exit screen.
            if (null != confirmDialog && !AppPreference.get(this).isRated()) {
                confirmDialog.show(false);
            } else {
                exitDialog.show();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Copies auto_connect from the new intent onto the stored one, so later getIntent reads
        // see it; a new intent without the extra resets it to false.
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        getIntent().putExtra("auto_connect", intent.getBooleanExtra("auto_connect", false));
        // From API 26 handleIntentActions() asks for location and then boosts; below it the boost opens here.
        if (intent.getBooleanExtra("auto_boost", false) && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            openWifiBoost(optionTwo);
        }
        handleIntentActions(intent);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The fast back end gets the result first, and if it reports it as handled nothing else
        // runs. checkPlayServices calls this method directly with request code 1999 and null data,
        // and that call goes through this check too.
        if (connectionManager.handleActivityResult(requestCode, resultCode, data))
            return;

        // Request code 70 is forwarded to vpnManager, and the code then still falls through to the
        // later check and to super.
        if (requestCode == 70) {

            vpnManager.onActivityResult(this, requestCode, resultCode);
        }
        // Code 1999 with RESULT_OK starts the messaging service and returns without calling super.
        if (requestCode == 1999 && resultCode == Activity.RESULT_OK) {
            startService(new Intent(this, MyMessagingService.class));
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @OnClick(2131296659)
    public void onClickMenuDrawer() {
        AppLogEvent.getInstance().log("CLICK_MENU_DRAWER");

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            drawer.openDrawer(GravityCompat.START);
        }
    }

    @OnClick(R.id.status_country_view)
    public void onClickedSelectLocation() {
        AppLogEvent.getInstance().log("CLICK_SELECT_COUNTRY");
        if (AppUtils.isConnected(this) || isFinishing()) {

            CountedAction showAds =
                    new CountedAction(this, "show_ads_select_country", RemoteConfig.getInstance().getSelectCountryAdLimit()) {
                        @Override
                        public void onAction() {

                            if (null != selectCountryInterstitial && selectCountryInterstitial.isAdLoaded()) {
                                selectCountryInterstitial.show();
                                // markDone is called only on the branch that actually shows the
                                // ad.
                                markDone();
                            } else {
                                openSelectLocation();
                            }
                        }

                        @Override
                        public void onSkip() {
                            openSelectLocation();
                        }
                    };
            ActionRunner.with(showAds).execute();

        } else {
            connectPrompt.show();
        }
    }

    @OnClick(2131296347)
    public void onViewClickedRate() {

        AppLogEvent.getInstance().log("CLICK_RATE_HOME");
        DelayHelper.delay(this, 1500L);
        AppUtils.openMarket(this, getPackageName());
        AppPreference.get(this).rateApp();

    }

    @OnClick(R.id.btn_connect)
    public void onViewClickedConnect() {

        if (!AppUtils.isConnected(this)) {
            if (connectPrompt.isShowing()) {
                return;
            }
            connectPrompt.show();
        } else if (VpnManager.isConnected() || connectionManager.isConnected()) {
            showDisconnectDialog();
        } else {
            connectVpn();
        }
    }

    /**
     * Schedules the boost alarm at the current hour and minute, so it follows the time of day the
     * activity was last created.
     */
    private void scheduleBoostAlarm() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);

        BoostAlarmReceiver.schedule(this, 1, hour, min);
    }

    /**
     * Counts activity creations and uses the parity to fill the same two home cards with different
     * features. Example: count 1 (odd) shows check IP and network booster; count 2 (even) shows
     * speed test and Wi-Fi protector. The field names viewSpeedTest and viewWifiProtector are only
     * slots and do not always hold those features.
     */
    private void setupMenuByCount() {
        int count = AppPreference.get(this).getCount() + 1;
        AppPreference.get(this).setCount(count);

        if (count % 2 == 0) {
            viewSpeedTest.setImageRes(R.drawable.ic_home_speedtest);
            viewSpeedTest.setTitle(getString(R.string.text_menu_speed_test));
            viewSpeedTest.setDescription(getString(R.string.text_content_speed_test));
            viewSpeedTest.setButtonAction(getString(R.string.text_btn_speed_test), view -> onSpeedTestClicked(view));

            viewWifiProtector.setImageRes(R.drawable.ic_home_wifiprotector);
            viewWifiProtector.setTitle(getString(R.string.text_menu_network_protector));
            viewWifiProtector.setDescription(getString(R.string.text_content_wifi_protector));
            viewWifiProtector.setButtonAction(getString(R.string.text_btn_protect), view -> onWifiProtectClicked(view));

        } else {
            viewSpeedTest.setImageRes(R.drawable.ic_result_checkip);
            viewSpeedTest.setTitle(getString(R.string.menu_show_ip));
            viewSpeedTest.setDescription(getString(R.string.desc_check_ip));
            viewSpeedTest.setButtonAction(getString(R.string.titile_button_check_ip), view -> onCheckIpClicked(view));

            viewWifiProtector.setImageRes(R.drawable.ic_result_wifibooster);
            viewWifiProtector.setTitle(getString(R.string.text_menu_network_booster));
            viewWifiProtector.setDescription(getString(R.string.desc_network_booster));
            viewWifiProtector.setButtonAction(getString(R.string.title_bt_network_booster), view -> onBoosterClicked(view));
        }
    }

    /**
     * The speed test card goes through the location request with optionThree, which ends in
     * openSpeedTest whether or not the permission is granted.
     */
    private void onSpeedTestClicked(View view) {

        AppLogEvent.getInstance().log("CLICK_SPEED_TEST_HOME");
        if (AppUtils.isConnected(this) || isFinishing()) {
            requestLocationThen(optionThree);
        } else {
            connectPrompt.show();
        }
    }

    private void onWifiProtectClicked(View view) {
        AppLogEvent.getInstance().log("CLICK_NETWORK_PROTECTOR_HOME");
        if (AppUtils.isConnected(this) || isFinishing()) {
            openWifiProtector();
        } else {
            connectPrompt.show();
        }
    }

    private void onCheckIpClicked(View view) {

        AppLogEvent.getInstance().log("CLICK_CHECK_IP_HOME");
        if (AppUtils.isConnected(this) || isFinishing()) {
            openCheckIp();
        } else {
            connectPrompt.show();
        }
    }

    /**
     * The booster card uses optionTwo, which requestLocationThen hands to openWifiBoost as the
     * booster mode.
     */
    private void onBoosterClicked(View view) {
        AppLogEvent.getInstance().log("CLICK_NETWORK_BOOSTER_HOME");
        if (AppUtils.isConnected(this) || isFinishing()) {
            requestLocationThen(optionTwo);
        } else {
            connectPrompt.show();
        }
    }

    /**
     * Starts a connect on the back end chosen by the fast-server preference and logs analytics
     * keyed by install source, network country and campaign. The button is disabled and the
     * 20-second timeout armed before any back end is called. The random-server flag saved here is
     * later read by updateCountryView and by the coin charge in showConnectedState.
     */
    private void connectVpn() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String networkCountry = "";
        if (tm != null) {
            // The network country is the ISO code the telephony service reports; when there is no
            // TelephonyManager it stays an empty string and the log keys simply carry an empty
            // segment.
            networkCountry = tm.getNetworkCountryIso();
        }
        String initialSource = AppSettings.getInstance().getInstallSource();
        String referrerUrl = AppSettings.getInstance().getInstallCampaign();
        // Maps the install source for logging: "google-play" becomes "ORGANIC", then "google"
        // becomes "ADS", and any other value passes through unchanged.
        final String organicSource = initialSource.equalsIgnoreCase("google-play") ? "ORGANIC" : initialSource;
        final String source = organicSource.equalsIgnoreCase("google") ? "ADS" : organicSource;
        // The campaign is cut to the text before the app's package name, compared ignoring case.
        // Example: "promo" + packageName + "extra" becomes "promo". A referrer without the package
        // name is kept whole, and an empty one stays empty.
        final String campaign = TextUtils.isEmpty(referrerUrl) ? referrerUrl :
                referrerUrl.toLowerCase().contains(getPackageName().toLowerCase()) ?
                        referrerUrl.substring(0, referrerUrl.toLowerCase().indexOf(getPackageName().toLowerCase())) : referrerUrl;
        // A campaign equal to "not-set" is turned into an empty string, and empty campaigns are
        // not logged below.
        final String finalReferrerUrl = !TextUtils.isEmpty(campaign) && campaign.equalsIgnoreCase("not-set") ? "" : campaign;

        prepareConnect();
        connectAttempted = true;
        Random generator = new Random();

        // Fast mode: a null fastServer, or one named as the optimal location, calls
        // setServer(null) and leaves the server choice to the fast back end, with the random flag
        // set. A named server is passed through with the random flag cleared. When the server's
        // name is empty, the saved preference name decides between these two paths.
        if (preferences.getFastServer()) {
            if (null != fastServer) {
                if (!TextUtils.isEmpty(fastServer.getName())) {
                    if (fastServer.getName().equalsIgnoreCase(getString(R.string.optimal_location))) {
                        connectionManager.setServer(null);
                        connectionManager.connect();
                        preferences.setRandomServer(true);
                        AppLogEvent.getInstance().log("CONNECT_BEST_CHOICE");
                    } else {
                        connectionManager.setServer(fastServer);
                        connectionManager.connect();
                        preferences.setRandomServer(false);
                        AppLogEvent.getInstance().log("CONNECT_SOURCE_" + source + "_" + fastServer.getCountryCode());
                        AppLogEvent.getInstance().log("CONNECT_COUNTRY_" + networkCountry + "_" + fastServer.getCountryCode());
                        if (!TextUtils.isEmpty(finalReferrerUrl)) {
                            AppLogEvent.getInstance().log("CONNECT_CAMPAIGN_" + finalReferrerUrl + "_" + fastServer.getCountryCode());
                        }
                    }
                } else {
                    if (!preferences.getCurrentServer().equalsIgnoreCase(getString(R.string.optimal_location))) {
                        connectionManager.setServer(fastServer);
                        connectionManager.connect();
                        preferences.setRandomServer(false);
                        AppLogEvent.getInstance().log("CONNECT_SOURCE_" + source + "_" + fastServer.getCountryCode());
                        AppLogEvent.getInstance().log("CONNECT_COUNTRY_" + networkCountry + "_" + fastServer.getCountryCode());
                        if (!TextUtils.isEmpty(finalReferrerUrl)) {
                            AppLogEvent.getInstance().log("CONNECT_CAMPAIGN_" + finalReferrerUrl + "_" + fastServer.getCountryCode());
                        }
                    } else {
                        connectionManager.setServer(null);
                        connectionManager.connect();
                        preferences.setRandomServer(true);
                        AppLogEvent.getInstance().log("CONNECT_BEST_CHOICE");
                    }
                }
            } else {
                connectionManager.setServer(null);
                connectionManager.connect();
                preferences.setRandomServer(true);
            }
        } else {
            // Regular mode with a concrete, non-optimal server connects it on vpnManager and
            // clears the random flag.
            if (null != selectedServer && !selectedServer.getServerName().equalsIgnoreCase(getString(R.string.optimal_location))) {
                vpnManager.connect(this, selectedServer);
                AppPreference.get(this).setRandomServer(false);
                AppLogEvent.getInstance().log("CONNECT_SOURCE_" + source + "_" + selectedServer.getCountryCode());
                AppLogEvent.getInstance().log("CONNECT_COUNTRY_" + networkCountry + "_" + selectedServer.getCountryCode());
                if (!TextUtils.isEmpty(finalReferrerUrl)) {
                    AppLogEvent.getInstance().log("CONNECT_CAMPAIGN_" + finalReferrerUrl + "_" + selectedServer.getCountryCode());
                }
            } else {
                // Otherwise the first branch whose test passes picks the server: the fast back end
                // with no fixed server, which also switches the preference to fast mode; then a
                // random entry of fetchedServers; then a random entry of fallbackServers.
                if (fastServerList != null) {
                    connectionManager.setServer(null);
                    connectionManager.connect();
                    preferences.setFastServer(true);
                    preferences.setRandomServer(true);
                    // A null chosen server returns early and so also skips the logging and flag
                    // update after this chain.
                    if (null == fastServer)
                        return;
                    if (null != fastServer.getCountryCode()) {
                        AppLogEvent.getInstance().log("CONNECT_BEST_CHOICE" + source + "_" + fastServer.getCountryCode());
                        AppLogEvent.getInstance().log("CONNECT_BEST_CHOICE" + networkCountry + "_" + fastServer.getCountryCode());

                    }
                } else if (fetchedServers != null && !fetchedServers.isEmpty()) {
                    // nextInt(size) returns 0 to size-1, so any loaded entry can be picked; with 5
                    // entries the index is 0 to 4.
                    int rand = generator.nextInt(fetchedServers.size());
                    vpnManager.connect(this, fetchedServers.get(rand));
                    if (null == selectedServer)
                        return;
                    if (null != selectedServer.getCountryCode()) {
                        AppLogEvent.getInstance().log("CONNECT_BEST_CHOICE" + source + "_" + selectedServer.getCountryCode());
                        AppLogEvent.getInstance().log("CONNECT_BEST_CHOICE" + networkCountry + "_" + selectedServer.getCountryCode());
                    }
                } else if (fallbackServers != null && !fallbackServers.isEmpty()) {
                    int rand = generator.nextInt(fallbackServers.size());
                    vpnManager.connect(this, fallbackServers.get(rand));
                    if (null == selectedServer)
                        return;
                    if (null != selectedServer.getCountryCode()) {
                        AppLogEvent.getInstance().log("CONNECT_BEST_CHOICE" + source + "_" + selectedServer.getCountryCode());
                        AppLogEvent.getInstance().log("CONNECT_BEST_CHOICE" + networkCountry + "_" + selectedServer.getCountryCode());
                    }
                }

                AppLogEvent.getInstance().log("CONNECT_BEST_CHOICE");
                preferences.setRandomServer(true);
            }
        }
    }

    /**
     * Shared start of every connect: the button is disabled, the spinner shown and the 20-second
     * timeout armed, in that order.
     */
    private void prepareConnect() {
        btnConnect.setEnabled(false);
        showLoading();
        startConnectTimeout();
    }

    private void showLoading() {
        mPointToLineRotate.setVisibility(View.VISIBLE);
    }

    /**
     * Every path that hides the spinner also disarms the connect timeout, which is how a status
     * update cancels the timeout.
     */
    private void hideLoading() {
        mPointToLineRotate.setVisibility(View.GONE);
        handler.removeCallbacks(connectTimeout);
    }

    /**
     * Removing before posting keeps at most one timeout pending, so a second connect restarts the
     * 20 seconds instead of stacking a second timeout.
     */
    private void startConnectTimeout() {
        handler.removeCallbacks(connectTimeout);
        handler.postDelayed(connectTimeout, 20000);
    }

    private void showDisconnectDialog() {
        AppLogEvent.getInstance().log("CLICK_DISCONNECT_VPN");
        disconnectDialog.showDialog();
    }

    /**
     * Public entry that disconnects both back ends and then opens the report; the report reads
     * traffic and time used after the disconnect call.
     */
    public void onUserDisconnect() {
        AppLogEvent.getInstance().log("USER_DISCONNECT_VPN");
        disconnectVpn();
        sendDisconnectReport();
    }

    private void disconnectVpn() {
        connectionManager.disconnect();
        vpnManager.disconnect(this);
    }

    /**
     * Builds the disconnect report from the back end that matches the fast-server preference. When
     * that back end has no TrafficInfo, upload and download are put into the bundle as null even
     * if the other back end has figures. Country name, code and time used come from the same back
     * end's current server. The activity's auto_connect extra is then reset to false.
     */
    private void sendDisconnectReport() {
        String dataSentFormatted = null;
        String dataReceivedFormatted = null;

        TrafficInfo currentStats = vpnManager.getTrafficInfo();
        TrafficInfo fastStats = connectionManager.getTrafficInfo();

        if (currentStats != null || fastStats != null) {
            if (preferences.getFastServer()) {
                if (fastStats != null) {
                    dataSentFormatted = fastStats.getUploaded();
                    dataReceivedFormatted = fastStats.getDownloaded();
                }
            } else {
                if (currentStats != null) {
                    dataSentFormatted = currentStats.getUploaded();
                    dataReceivedFormatted = currentStats.getDownloaded();
                }
            }
        }

        Bundle extras = new Bundle();
        extras.putString("upload_data", dataSentFormatted);
        extras.putString("download_data", dataReceivedFormatted);
        extras.putString("country_name", preferences.getFastServer() ? connectionManager.getCurrentServer().getName() : vpnManager.getCurrentServer().getServerName());
        extras.putString("country_code", preferences.getFastServer() ? connectionManager.getCurrentServer().getCountryCode() : vpnManager.getCurrentServer().getCountryCode());
        extras.putString("time_used", preferences.getFastServer() ? connectionManager.getTimeUsed() : vpnManager.getTimeUsed());
        startActivity(new Intent(this, DisconnectedReportActivity.class).putExtras(extras));
        getIntent().putExtra("auto_connect", false);
    }

    /**
     * Resets the home view to disconnected: timer label, status text, round images and shield
     * background. It re-enables the button and, through hideLoading, cancels any pending connect
     * timeout.
     */
    private void showDisconnectedState() {
        tvTimeConnected.setText("00:00");
        tvStatusConnected.setText(Html.fromHtml(getString(R.string.text_home_status_disconnected)));
        hideLoading();
        ivRound2.setImageResource(R.drawable.ic_home_round2_button);
        ivRound2Shield.setImageResource(R.drawable.ic_home_round2_shield);
        ivRound2Shield.setBackgroundResource(R.drawable.btn_home_noconnected);
        btnConnect.setEnabled(true);
    }

    /**
     * Draws the connected view, starts the one-second ticker and records that a VPN was connected.
     * It may charge reward points for the chosen server, shows the always-on dialog or a delayed
     * rate prompt, and posts the connect interstitial. updateStatus can call it more than once for
     * one session, so each step below can run again on a repeat call.
     */
    private void showConnectedState() {
        tvStatusConnected.setText(Html.fromHtml(getString(R.string.text_home_status_connected)));
        hideLoading();
        ivRound2.setImageResource(R.drawable.ic_home_progress);
        ivRound2Shield.setImageResource(R.drawable.ic_home_round2_shieldgreen);
        ivRound2Shield.setBackgroundResource(R.drawable.btn_home_connected);
        btnConnect.setEnabled(true);
        startTicker();
        preferences.setConnectedVpn(true);

        VpnServerInfo currentServer = vpnManager.getCurrentServer();
        FastServerInfo currentFastServer = connectionManager.getCurrentServer();

        // The point balance is read once and every charge below is worked out from this value. Any
        // exception from missing server data is caught and printed, so the dialogs and ad steps
        // below still run.
        int coins = AppPreference.get(this).getRewardPoint();
        try {
            if (preferences.getFastServer()) {
                if (fastServer != null && currentFastServer != null) {
                    if (null != fastServer.getName() && null != currentFastServer.getIp()) {
                        // Fast mode costs 150 coins. Example: 200 points on a new IP leaves 50;
                        // 140 points connects free. The IP is stored below even when nothing is
                        // charged, so reconnecting to the same server later is also free.
                        if (coins >= 150
                                && !fastServer.getName().equalsIgnoreCase(getString(R.string.optimal_location))
                                && !preferences.getIpServer().equalsIgnoreCase(currentFastServer.getIp())
                                && !preferences.getRandomServer()) {

                            preferences.setRewardPoint(coins - 150);
                            Toast.makeText(
                                    this, getString(R.string.text_message_connected_coins_3), Toast.LENGTH_SHORT
                            ).show();
                        }

                        preferences.setIpServer(currentFastServer.getIp());

                    }
                }
            } else {
                if (null != selectedServer) {
                    // Regular mode charges only with at least 100 points, on a non-optimal server,
                    // an IP other than the last charged one, a priority country, no random pick
                    // and the chooseServer2 flag off. Unlike fast mode, the IP is stored only when
                    // a charge happens.
                    if (coins >= 100) {
                        if (!selectedServer.getServerName().equalsIgnoreCase(getString(R.string.optimal_location))
                                && !preferences.getIpServer().equalsIgnoreCase(currentServer.getIp())
                                && isPriorityCountry(selectedServer.getCountryCode())
                                && !preferences.getRandomServer()
                                && !preferences.getChooseServer2()) {

                            // Costs: "us" takes 125 when the balance allows, and every other
                            // priority country takes 100. Example: 130 points on "us" leaves 5;
                            // 120 points on "us" fails the 125 test and takes 100, leaving 20; 130
                            // on "de" leaves 30.
                            if ("us".equalsIgnoreCase(selectedServer.getCountryCode()) && coins >= 125) {
                                AppPreference.get(this).setRewardPoint(coins - 125);
                                preferences.setChooseServer2(false);
                                Toast.makeText(
                                        this, getString(R.string.text_message_connected_coins_2), Toast.LENGTH_SHORT
                                ).show();
                            } else {
                                AppPreference.get(this).setRewardPoint(coins - 100);
                                preferences.setChooseServer2(false);
                                Toast.makeText(
                                        this, getString(R.string.text_message_connected_coins), Toast.LENGTH_SHORT
                                ).show();
                            }
                            preferences.setIpServer(currentServer.getIp());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The counter is read before it is incremented. The very first connected state (value 0)
        // shows the always-on dialog, and every later one runs the rate DelayedAction with key
        // "delay_show_rate" and arguments 10 and 12 instead.
        int showDialog = preferences.getShowDialogAlways();
        preferences.setShowDialogAlways(showDialog + 1);
        if (showDialog == 0 && !isFinishing()) {
            vpnManager.showAlwaysOnDialog(this, preferences.getConnectedVpn());
        }

        if (showDialog != 0) {
            ActionRunner.with(new DelayedAction(this, "delay_show_rate", 10, 12) {
                @Override
                public void onAction() {
                    // The rate dialog needs both a connect started from this screen and an unrated
                    // app; connectAttempted is cleared after showing it so one connect produces at
                    // most one prompt.
                    if (connectAttempted && !AppPreference.get(MainActivity.this).isRated()) {
                        rateDialog.show(false);
                        connectAttempted = false;
                    }
                    markDone();
                }

                @Override
                public void onSkip() {
                    // no-op
                }
            }).execute();
        }

        // The connect interstitial is shown 200 ms later, and only if a back end still reports
        // connected, an ad is loaded and the device is online.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (VpnManager.isConnected() || connectionManager.isConnected()) {
                    if (connectInterstitial != null && connectInterstitial.isAdLoaded() && AppUtils.isConnected(MainActivity.this)) {
                        connectInterstitial.show();
                    }
                }
            }
        }, 200);
    }

    /**
     * Case-insensitive match against seven country codes; a null code matches none, because
     * equalsIgnoreCase returns false for a null argument.
     */
    private boolean isPriorityCountry(String code) {
        return "de".equalsIgnoreCase(code)
                || "ua".equalsIgnoreCase(code)
                || "us".equalsIgnoreCase(code)
                || "in".equalsIgnoreCase(code)
                || "ru".equalsIgnoreCase(code)
                || "ar".equalsIgnoreCase(code)
                || "br".equalsIgnoreCase(code);
    }

    /**
     * Removing the ticker before posting it keeps a single self-reposting chain even when
     * showConnectedState runs several times.
     */
    private void startTicker() {
        stopTicker();
        handler.postDelayed(timeTicker, 1000);
    }

    /**
     * Reposts itself every second until stopTicker removes it or onDestroy clears the handler.
     */
    class TickerRunnable implements Runnable {
        @Override
        public void run() {
            handler.postDelayed(this, 1000);
        }
    }

    private void stopTicker() {
        handler.removeCallbacks(timeTicker);
    }

    /**
     * The extra "current_server" carries the country name of vpnManager's current server, or null
     * when there is none, even in fast mode.
     */
    private void openSelectLocation() {
        if (!AppUtils.isConnected(this) && !isFinishing()) {
            connectPrompt.show();
            return;
        }
        String currentServer = vpnManager.getCurrentServer() != null ? vpnManager.getCurrentServer().getCountryName() : null;
        startActivity(new Intent(this, SelectLocationActivity.class).putExtra("current_server", currentServer));
    }

    /**
     * Wires the drawer list and registers the connectivity receiver. menuItems must already be
     * built, since the adapter gets the list as it is at this moment. A receiver registered for
     * CONNECTIVITY_ACTION is handed the last sticky broadcast right away, which onReceive skips.
     */
    private void setupDrawerAndReceiver() {
        disconnectDialog = new DisconnectVpnDialog(this);
        menuClickListener = index -> handleMenuClick(index);
        drawerMenuAdapter = new DrawerMenuAdapter(this, menuClickListener);
        drawerMenuAdapter.setItems(menuItems);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        viewDrawerMenu.setLayoutManager(layoutManager);
        viewDrawerMenu.addItemDecoration(new DividerItemDecoration(this, 0));
        viewDrawerMenu.setAdapter(drawerMenuAdapter);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);
    }

    /**
     * Drawer entries in display order, with optionOne to optionTen as their ids. The always-on VPN
     * item is added only above API 23, since always-on VPN exists from Android 7.0 (API 24).
     */
    private void buildMenuItems() {
        menuItems = new ArrayList<>();
        menuItems.add(new DrawerMenuItem(optionOne, R.drawable.ic_menu_speedtest,
                getString(R.string.text_menu_speed_test), false));
        menuItems.add(new DrawerMenuItem(optionTwo, R.drawable.ic_menu_checkip,
                getString(R.string.text_menu_check_ip), false));
        menuItems.add(new DrawerMenuItem(optionThree, R.drawable.ic_menu_wifiprotector,
                getString(R.string.text_menu_network_protector), false));
        menuItems.add(new DrawerMenuItem(optionFour, R.drawable.ic_menu_wifibooster,
                getString(R.string.text_menu_network_booster), false));
        menuItems.add(new DrawerMenuItem(optionFive, R.drawable.ic_menu_setting,
                getString(R.string.text_menu_settings), false, true));
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            menuItems.add(new DrawerMenuItem(optionSix, R.drawable.ic_menu_always_on,
                    getString(R.string.menu_always_on_vpn), false));
        }
        menuItems.add(new DrawerMenuItem(optionSeven, R.drawable.ic_menu_feedback,
                getString(R.string.text_menu_help_us_improve), false, false));
        menuItems.add(new DrawerMenuItem(optionEight, R.drawable.ic_menu_rate,
                getString(R.string.text_menu_rate), false));
        menuItems.add(new DrawerMenuItem(optionNine, R.drawable.ic_menu_aboutus,
                getString(R.string.text_menu_about_us), false));
        menuItems.add(new DrawerMenuItem(optionTen, R.drawable.ic_menu_faq,
                getString(R.string.text_menu_faq), false));
    }

    /**
     * The update check runs through a CountedAction with key "main_activity_update_dlg" and limit
     * 1. markDone is called as soon as the async check starts, not when its result arrives. A
     * result that arrives after the activity is destroyed or while it is finishing is ignored. One
     * UpdateDialog is created lazily and reused, and it is not shown again while already showing.
     */
    private void checkForUpdate() {
        CountedAction showDialog =
                new CountedAction(this, "main_activity_update_dlg", 1) {
                    @Override
                    public void onAction() {
                        LatestRelease.getInstance().check(MainActivity.this, new ReleaseCheckCallback() {
                            @Override
                            public void onNoUpdate() {
                                // no-op
                            }

                            @Override
                            public void onResult(ReleaseInfo info) {
                                if (isDestroyed()) return;
                                if (LatestRelease.isUpdateAvailable(MainActivity.this, info) && !isFinishing()) {
                                    if (updateDialog == null) {
                                        updateDialog = new UpdateDialog(MainActivity.this);
                                        updateDialog.show();
                                    } else if (!updateDialog.isShowing()) {
                                        updateDialog.show();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                // no-op
                            }
                        });
                        markDone();
                    }

                    @Override
                    public void onSkip() {
                        // no-op
                    }
                };
        ActionRunner.with(showDialog).execute();
    }

    /**
     * Dispatches a drawer click by item id. Offline branches show the no-internet dialog and
     * return before the final closeDrawer, so the drawer stays open in those cases; every other
     * case closes it.
     */
    private void handleMenuClick(int menuId) {
        switch (menuId) {
            case optionOne:
                AppLogEvent.getInstance().log("CLICK_MENU_SPEED_TEST");
                if (AppUtils.isConnected(this) || isFinishing()) {
                    // The DelayedAction may set speedTestPending. Both outcomes request location
                    // for the speed test, and the flag is cleared only on the API 26+ path.
                    DelayedAction showPermission =
                            new DelayedAction(this, "delay_show_permission", 24, 10) {
                                @Override
                                public void onAction() {
                                    speedTestPending = true;
                                    markDone();
                                }

                                @Override
                                public void onSkip() {
                                    // no-op
                                }
                            };
                    ActionRunner.with(showPermission).execute();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && speedTestPending) {
                        requestLocationThen(optionThree);
                        speedTestPending = false;
                        return;
                    } else {
                        requestLocationThen(optionThree);
                    }
                } else {
                    connectPrompt.show();
                    return;
                }
                break;
            case optionTwo:
                AppLogEvent.getInstance().log("CLICK_MENU_CHECK_IP");
                if (AppUtils.isConnected(this) || isFinishing()) {
                    openCheckIp();
                } else {
                    connectPrompt.show();
                    return;
                }
                break;
            case optionThree:
                AppLogEvent.getInstance().log("CLICK_MENU_WIFI_PROTECTOR");
                if (AppUtils.isConnected(this) || isFinishing()) {
                    openWifiProtector();
                } else {
                    connectPrompt.show();
                    return;
                }
                break;
            case optionFour:
                AppLogEvent.getInstance().log("CLICK_MENU_WIFI_BOOSTER");
                if (AppUtils.isConnected(this) || isFinishing()) {
                    DelayedAction showPermission =
                            new DelayedAction(this, "delay_show_permission", 24, 10) {
                                @Override
                                public void onAction() {
                                    speedTestPending = true;
                                    markDone();
                                }

                                @Override
                                public void onSkip() {
                                    // no-op
                                }
                            };
                    ActionRunner.with(showPermission).execute();
                    // For the booster, API 26+ with the flag set goes through the location
                    // request; otherwise the boost screen opens directly in booster mode without
                    // asking for permission.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && speedTestPending) {
                        requestLocationThen(optionTwo);
                        speedTestPending = false;
                        return;
                    } else {
                        AppUtils.openWifiBoostAction(this, optionTwo);
                    }
                } else {
                    connectPrompt.show();
                    return;
                }
                break;
            case optionFive:
                AppLogEvent.getInstance().log("CLICK_MENU_SETTINGS");
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case optionSix:
                AppLogEvent.getInstance().log("CLICK_MENU_ALWAYS_ON_VPN");
                // The always-on dialog is given the stored connected-VPN flag and is skipped while
                // the activity is finishing.
                if (!isFinishing()) {
                    vpnManager.showAlwaysOnDialog(this, preferences.getConnectedVpn());
                }
                break;
            case optionSeven:
                AppLogEvent.getInstance().log("CLICK_MENU_HELP");
                LinkOpener.open(this,
                        "aHR0cHM6Ly9ob29rcy5zbGFjay5jb20vc2VydmljZXMvVEYwTU0zRDMyL0JGMlJSQzFBQS9BM080dU1Zb2hWSllvRXNyenFYR295Wlo=");
                break;
            case optionEight:
                AppLogEvent.getInstance().log("CLICK_MENU_RATE");
                // Same flow as the home rate banner: after the delay helper, the store listing
                // opens and the app is marked rated straight away.
                DelayHelper.delay(this, 1500L);
                AppUtils.openMarket(this, getPackageName());
                AppPreference.get(this).rateApp();
                break;
            case optionNine:
                AppLogEvent.getInstance().log("CLICK_MENU_ABOUT");
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case optionTen:
                startActivity(new Intent(this, FAQActivity.class));
                AppLogEvent.getInstance().log("CLICK_MENU_FAQ");
                break;
            default:
                break;
        }
        drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * Guarded opener. When offline and not finishing it shows the no-internet dialog, unless it is
     * already up, and opens nothing.
     */
    private void openSpeedTest() {
        if (!AppUtils.isConnected(this) && !isFinishing()) {
            if (connectPrompt.isShowing()) {
                return;
            }
            connectPrompt.show();
            return;
        }
        AppUtils.openSpeedTest(this);
    }

    private void openCheckIp() {

        if (!AppUtils.isConnected(this) && !isFinishing()) {
            if (connectPrompt.isShowing()) {
                return;
            }
            connectPrompt.show();
            return;
        }
        AppUtils.openCheckIp(this);
    }

    /**
     * Routes the Wi-Fi protector through the location request with optionOne, which ends in
     * openWifiBoost(optionOne), so the protector runs as a boost action in mode optionOne. Both
     * branches make the same request, and the pending flag is only cleared on API 26+.
     */
    private void openWifiProtector() {
        if (!AppUtils.isConnected(this) && !isFinishing()) {
            connectPrompt.show();
            return;
        }

        DelayedAction showPermission =
                new DelayedAction(this, "delay_show_permission", 24, 10) {
                    @Override
                    public void onAction() {
                        speedTestPending = true;
                        markDone();
                    }

                    @Override
                    public void onSkip() {
                        // no-op
                    }
                };
        ActionRunner.with(showPermission).execute();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && speedTestPending) {
            requestLocationThen(optionOne);
            speedTestPending = false;
        } else {
            requestLocationThen(optionOne);
        }
    }

    /**
     * Final step for boost modes: a connectivity guard, then AppUtils.openWifiBoostAction with the
     * given mode.
     */
    private void openWifiBoost(int reportItem) {
        if (!AppUtils.isConnected(this) && !isFinishing()) {
            if (connectPrompt.isShowing()) {
                return;
            }
            connectPrompt.show();
            return;
        }
        AppUtils.openWifiBoostAction(this, reportItem);
    }

    /**
     * Launches the boost view through the BoostViewManager singleton with the given mode and a
     * finish listener. The listener opens the matching result screen and then finishes the boost
     * activity it was handed. Exceptions from the launch are caught and printed.
     */
    private void startWifiBoostFlow(int reportItem) {
        if (getApplicationContext() == null) return;
        if (!AppUtils.isConnected(this) && !isFinishing()) {
            connectPrompt.show();
            return;
        }

        try {
            Log.i(TAG, "openWifiBoostAction: ");
            BoostViewManager.getInstance()
                    .setMode(reportItem)
                    .setEnabled(true)
                    .setFinishListener((activity, isFree, isSpeedTestEnable) -> {
                        onBoostFinished(reportItem, activity, isFree, isSpeedTestEnable);
                    })
                    .launch(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBoostFinished(int reportItem, Activity activity, boolean isFree, boolean isSpeedTestEnable) {
        openBoostResult(reportItem);
        activity.finish();
    }

    /**
     * Only optionOne and optionTwo open a result screen; any other mode opens nothing. The booster
     * result also sets updateDue.
     */
    private void openBoostResult(int reportItem) {
        if (reportItem == optionOne) {
            Intent intent = new Intent(this, WifiProtectorActivity.class);
            startActivity(intent);
        } else if (reportItem == optionTwo) {
            Intent intent = new Intent(this, WifiBoosterResultActivity.class);
            updateDue = true;
            startActivity(intent);
        }
    }

    /**
     * Asks for coarse location, then runs the same action whether the permission is granted,
     * denied or permanently denied, so the answer never blocks the feature. optionThree opens the
     * speed test; any other value is passed to openWifiBoost as the boost mode.
     */
    private void requestLocationThen(int action) {
        locationPermission = new PermissionOptions()
                .setPermissionNames(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (action == optionThree) {
                            openSpeedTest();
                        } else {
                            openWifiBoost(action);
                        }
                    }

                    @Override
                    public void onDenied() {
                        if (action == optionThree) {
                            openSpeedTest();
                        } else {
                            openWifiBoost(action);
                        }
                    }

                    @Override
                    public void onNeverAskAgain() {
                        if (action == optionThree) {
                            openSpeedTest();
                        } else {
                            openWifiBoost(action);
                        }
                    }
                });
        new PermissionRequester(locationPermission).request(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results with the requester's code are forwarded, and only to the callback of the
        // most recent location request.
        if (requestCode == PermissionRequester.REQUEST_CODE) {
            if (locationPermission != null) {
                PermissionUtils.onRequestPermissionsResult(this, permissions, grantResults, locationPermission.getCallback());
            }
        }
    }

    /**
     * Runs at most one action per intent: the first true extra wins in the order listed. Example:
     * an intent with both action_check_ip and auto_connect only opens the IP check. auto_connect
     * only opens location selection and does not connect by itself. auto_boost acts only on API 26
     * and above. Exceptions are caught and printed.
     */
    private void handleIntentActions(Intent intent) {
        if (intent == null) {
            return;
        }

        try {
            boolean actionVpnServer = intent.getBooleanExtra("action_vpn_server", false);
            boolean actionWifiBooster = intent.getBooleanExtra("action_wifi_booster", false);
            boolean actionWifiProtection = intent.getBooleanExtra("action_wifi_protection", false);
            boolean actionCheckIP = intent.getBooleanExtra("action_check_ip", false);
            boolean actionAutoConnect = intent.getBooleanExtra("auto_connect", false);
            boolean actionAutoBoost = intent.getBooleanExtra("auto_boost", false);
            boolean earnCoins = intent.getBooleanExtra("earn_coins", false);

            if (actionVpnServer) {
                onClickedSelectLocation();
            } else if (actionWifiBooster) {
                startWifiBoostFlow(optionTwo);
            } else if (actionWifiProtection) {
                startWifiBoostFlow(optionOne);
            } else if (actionCheckIP) {
                openCheckIp();
            } else if (actionAutoConnect) {
                onClickedSelectLocation();
            } else if (actionAutoBoost) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    requestLocationThen(optionTwo);
                }
            } else if (earnCoins && RemoteConfig.getInstance().isCoinsEnabled()) {
                startActivity(new Intent(this, CoinsActivity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each start event is sent only while AppSettings reports it unsent; the second is sent with a
     * 5-second delay.
     */
    private void sendStartEvents() {
        sendFirstEvent();
        sendSecondEvent();
        sendThirdEvent();
    }

    private void sendFirstEvent() {
        if (!AppSettings.getInstance().isFirstEventSent()) {
            EventBuilder.with(this)
                    .setType(0)
                    .send();
        }
    }

    private void sendSecondEvent() {
        if (!AppSettings.getInstance().isSecondEventSent()) {
            EventBuilder.with(this)
                    .setType(1)
                    .setDelay(5L, TimeUnit.SECONDS)
                    .send();
        }
    }

    private void sendThirdEvent() {
        if (!AppSettings.getInstance().isThirdEventSent()) {
            EventBuilder.with(this)
                    .setType(2)
                    .send();
        }
    }


    /**
     * When Google Play services are available, this reuses onActivityResult's code-1999 branch to
     * start the messaging service.
     */
    private void checkPlayServices() {
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (status == ConnectionResult.SUCCESS) {
            onActivityResult(1999, Activity.RESULT_OK, null);
        }
    }

    private void initAds() {
        loadNativeAd();
        initInterstitialAd();
        loadSelectCountryInterstitial();
    }

    /**
     * Builds the home native ad with FAN and DFP options and the priority from remote config. The
     * whole placement is skipped when "nt_home_live" is off, leaving nativeAd null. The template
     * depends on CoinConfig's in-feed setting. A successful load makes the container visible. Any
     * build exception is caught and printed.
     */
    private void loadNativeAd() {
        try {
            RemoteConfig remoteConfig = RemoteConfig.getInstance();
            if (!remoteConfig.isAdEnabled("nt_home_live")) return;
            FANNativeOptions fanOptions = new FANNativeOptions.Builder()
                    .setEnabled(remoteConfig.isFanEnabled("nt_home_live"))
                    .setAdUnitId(remoteConfig.getFanAdUnitId("nt_home", ""))
                    .build();

            DfpNativeOptions dfpOptions = new DfpNativeOptions.Builder()
                    .setAdUnitId(remoteConfig.getDfpAdUnitId("nt_home", "Y2EtbWItYXBwLXB1Yi0zNzYyMjU0NzcxMzc1NTc5LzIxODMxMzk3NDI3"))
                    .setEnabled(remoteConfig.isDfpEnabled("nt_home_live"))
                    .setAdvanced(true)
                    .build();

            nativeAd = new MatrixNativeAd.Builder(this)
                    .setFANOptions(fanOptions)
                    .setDfpOptions(dfpOptions)
                    .setAdPriority(remoteConfig.getAdPriority("p_nt_home"))
                    .setAdPlacementName("home")
                    .setAdView(layoutAdContainer, new AdViewErrorListener(this))
                    .setTemplateStyle(CoinConfig.getInstance().isInfeedTemplate() ? TemplateStyle.INFEED_3_NEW : TemplateStyle.BANNER_2)
                    .setListener(new NativeAdLoadListener() {

                        @Override
                        public void onAdLoaded(GenericNativeAd ad) {
                            super.onAdLoaded(ad);
                            layoutAdContainer.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailedToLoad(GenericNativeAd ad, Channel channel, String reason, int requestSid) {
                            super.onAdFailedToLoad(ad, channel, reason, requestSid);
                            // Only a failure whose requestSid equals this fixed value hides the
                            // container; other failures leave its visibility as it was.
                            if (requestSid == 20181214) {
                                layoutAdContainer.setVisibility(View.GONE);
                            }
                        }
                    }).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the select-country interstitial and starts loading it at once, so
     * onClickedSelectLocation can find it loaded; it returns early, leaving the field null, when
     * the placement is off.
     */
    private void loadSelectCountryInterstitial() {
        if (!RemoteConfig.getInstance().isAdEnabled("it_select_country_live")) {
            return;
        }
        selectCountryInterstitial = new MatrixInterstitialAd.Builder(this)
                .setEnabled(RemoteConfig.getInstance().isAdEnabled("it_select_country_live"))
                .setFANOptions(new FANInterstitialOptions.Builder()
                        .setEnabled(RemoteConfig.getInstance().isFanEnabled("it_select_country_live"))
                        .setAdUnitId(RemoteConfig.getInstance().getFanAdUnitId("it_select_country", ""))
                        .build())
                .setDfpOptions(new DfpInterstitialOptions.Builder()
                        .setEnabled(RemoteConfig.getInstance().isDfpEnabled("it_select_country_live"))
                        .setAdUnitId(RemoteConfig.getInstance().getDfpAdUnitId("it_select_country", "Y2EtbWItYXBwLXB1Yi04NzkyODI5OTkyNzc2OTI1LzIxODMxNDAzMTY1"))
                        .build())
                .setAdPriority(RemoteConfig.getInstance().getAdPriority("p_it_select_country"))
                .setAdPlacementName("select_country")
                .build();
        selectCountryInterstitial.load();
    }

    /**
     * Builds the connect interstitial without a load call; onResume reloads it whenever it has no
     * loaded ad or has already shown one, which is what fills it.
     */
    private void initInterstitialAd() {
        if (!RemoteConfig.getInstance().isAdEnabled("it_vpn_connect_live")) {
            return;
        }

        connectInterstitial = new MatrixInterstitialAd.Builder(this)
                .setFANOptions(new FANInterstitialOptions.Builder()
                        .setEnabled(RemoteConfig.getInstance().isFanEnabled("it_vpn_connect_live"))
                        .setAdUnitId(RemoteConfig.getInstance().getFanAdUnitId("it_vpn_connect", ""))
                        .build())
                .setDfpOptions(new DfpInterstitialOptions.Builder()
                        .setEnabled(RemoteConfig.getInstance().isDfpEnabled("it_vpn_connect_live"))
                        .setAdUnitId(RemoteConfig.getInstance().getDfpAdUnitId("it_vpn_connect", "Y2EtbWItYXBwLXB1Yi04NzkyODI5OTkyNzc2OTI1LzIxODMxNDAyOTEw"))
                        .build())
                .setAdPriority(RemoteConfig.getInstance().getAdPriority("p_it_vpn_connect"))
                .setAdPlacementName("vpn_connected")
                .setListener(new DefaultInterstitialListener())
                .build();
    }

    /**
     * Rebuilds the exit dialog's configuration. The check-in perk is included only when today's
     * day of month differs from the stored check-in day and coins are enabled; otherwise null
     * actions are passed. Example: stored day 14 and today 14 means no perk. buildExitNativeAd may
     * supply a null builder when the exit ad is off.
     */
    private void setupExitDialog() {
        List<ExitAction> perks = new ArrayList<>();
        perks.add(new ExitAction(this)
                .setMessage(getString(R.string.text_forget_checkin))
                .setButtonText("Check-in")
                .setOnClick(() -> openCoinsFromComeback()).setColor(R.color.color_app));
        boolean canShowPerks = TimeUtils.getDayOfMonth() != AppPreference.get(this).getDayCheckinBefore() && RemoteConfig.getInstance().isCoinsEnabled();
        ExitConfig options = new ExitConfig.Builder()
                .setStyle(1)
                .setAdViewListener(new AdViewErrorListener(this))
                .setNativeAdBuilder(buildExitNativeAd())
                .setActions(canShowPerks ? perks : null)
                .setMessage(getString(R.string.exa_text_activity_exit_2))
                .setLayoutType(6)
                .setShowRating(true)
                .setCancelable(false)
                .build();

        exitDialog = ExitConfigManager.getInstance().create(this, options);
    }

    private void openCoinsFromComeback() {
        Intent intent = new Intent(this, CoinsActivity.class);
        startActivity(intent);
        AppLogEvent.getInstance().log("USER_CLICK_COMEBACK_APP");
    }

    /**
     * Returns null when "nt_exit_app_live" is off; otherwise returns an unbuilt native ad builder
     * for the exit dialog to use.
     */
    private MatrixNativeAd.Builder buildExitNativeAd() {
        if (!RemoteConfig.getInstance().isAdEnabled("nt_exit_app_live")) return null;
        return new MatrixNativeAd.Builder(this)
                .setFANOptions(new FANNativeOptions.Builder()
                        .setEnabled(RemoteConfig.getInstance().isFanEnabled("nt_exit_app_live"))
                        .setAdUnitId(RemoteConfig.getInstance().getFanAdUnitId("nt_exit_app", ""))
                        .build())
                .setDfpOptions(new DfpNativeOptions.Builder()
                        .setAdvanced(true)
                        .setAdUnitId(RemoteConfig.getInstance().getDfpAdUnitId("nt_exit_app", "Y2EtbWItYXBwLXB1Yi0zNzYyMjU0NzcxMzc1NTc5LzIxODMxMzk3NTQ0"))
                        .setEnabled(RemoteConfig.getInstance().isDfpEnabled("nt_exit_app_live"))
                        .build())
                .setAdPriority(RemoteConfig.getInstance().getAdPriority("p_nt_exit_app"))
                .setTemplateStyle(TemplateStyle.INFEED_3_NEW)
                .setAdPlacementName("exit_app");
    }


    /**
     * Fetches a time value at low priority on every create and resume. The response body is parsed
     * as epoch milliseconds and formatted next to the device clock; both strings are only logged
     * and kept in fields. Errors are only logged.
     */
    private void fetchServerTime() {
        AnalyticsInitializer
                .get(new String(Base64.decode("aHR0cHM6Ly94dnBucHJveHkuY29tL2FwaS8xLjAvY3VycmVudA==", 0)))
                .setPriority(Priority.LOW)
                .build()
                .getAsString(new StringResponseListener() {
                    @Override
                    public void onResponse(NetworkResponse response, String value) {
                        Log.i(TAG, "onResponse: " + value);
                        serverTime = AppUtils.convertLongToDate(Long.parseLong(value));
                        deviceTime = AppUtils.convertLongToDate(System.currentTimeMillis());

                        Log.i(TAG, "onResponse: trueTime = " + serverTime + "  :: deviceTime = " + deviceTime);
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.i(TAG, "onError: " + anError);
                    }
                });
    }


    /**
     * Follows connectivity changes. Going offline posts a NetworkStateEvent, shows the
     * disconnected view, disconnects whichever back ends report connected and shows the
     * no-internet dialog. Coming back online posts the event and dismisses that dialog. The dialog
     * is not shown or dismissed while the activity is finishing.
     */
    class ConnectivityChangeReceiver extends BroadcastReceiver {

        private ConnectivityChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The replay of the last sticky broadcast at registration is ignored, so only real
            // changes after registration trigger this logic.
            if (isInitialStickyBroadcast())
                return;
            if (!AppUtils.isConnected(MainActivity.this)) {
                EventBus.getDefault().post(new NetworkStateEvent().setConnected(false));
                showDisconnectedState();
                if (connectionManager.isConnected()) {
                    connectionManager.disconnect();
                }

                if (VpnManager.isConnected()) {
                    btnConnect.setEnabled(true);
                    vpnManager.disconnect(MainActivity.this);
                }
                if (!connectPrompt.isShowing() && !isFinishing()) {
                    connectPrompt.show();
                }
            } else {
                EventBus.getDefault().post(new NetworkStateEvent().setConnected(true));
                if (connectPrompt.isShowing() && !isFinishing()) {
                    connectPrompt.dismiss();
                }
            }

        }
    }
}
