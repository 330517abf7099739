/*
 * Runs one VPN client session for the app. It holds the server lists from the latest
 * ServerListResponse, the chosen server and mode, and a status shared statically, and it drives
 * the engine through VpnHandlers with SimpleService. A connect builds a VpnConfig and starts the
 * service. It then either marks the session connected after a short delay or runs a
 * ConnectionChecker, whose errors walk the server lists, skipping hosts already tried, until one
 * passes or none remain. Server switches and disconnects go through runPreflight, whose callbacks
 * drive the next step. Listener calls are posted to the constructor's Handler, so they run on its
 * thread in posting order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import valvinex.vpn.core.R;
import valvinex.vpn.core.VpnHandlers;
import valvinex.vpn.core.fast.corelibs.AppService;
import valvinex.vpn.core.fast.corelibs.SimpleService;
import valvinex.vpn.core.fast.init.Initializer;
import valvinex.vpn.core.fast.state.ConnectionState;
import valvinex.vpn.core.model.VpnServerInfo;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class VpnManager {

    /**
     * The mode decides how findNextServer matches a replacement server and whether prepareConfig
     * checks the server against the profile. connect(Activity, ...) sets MODE_SMART.
     */
    public static int MODE_GLOBAL = 0;
    public static int MODE_SMART = 1;

    private int mode;
    /**
     * Static, so every VpnManager and the static isConnected share one value. Each construction
     * resets it to IDLE.
     */
    private static ConnectionState status = ConnectionState.IDLE;
    Context context;
    private List<ServerHolder> serverList;
    private List<ServerHolder> fallbackServerList;
    private List<VpnListener> listeners;
    private ServerListResponse profile;
    private ServerHolder currentServer;
    private ConnectionChecker vpnMonitor;
    Handler handler;
    /**
     * Set by connect() from needsRetry(). When true, startService skips the connection check and
     * reports connected after 160 ms.
     */
    private boolean reconnecting = false;
    /**
     * Holds the hosts started during the current connect() run, keyed by serverKey. findNextServer
     * skips them, so the retry loop ends once every candidate has been tried. Cleared at the start
     * of each connect().
     */
    private HashMap<String, ServerHolder> failedServers;
    private static VpnManager instance;
    private AlertDialog alwaysOnDialog;
    /**
     * Relays VpnStatus state changes as sticky EventBus events. The first value is 1 only at
     * LEVEL_CONNECTED and 0 otherwise. Because the event is sticky, a subscriber registered later
     * still gets the last one. Registered in onResume and removed in onStop.
     */
    private final VpnStatus.StateListener statusForwarder = (state, message, resId, level) ->
            EventBus.getDefault().postSticky(new VpnStatusEvent(level == ConnectionStatus.LEVEL_CONNECTED ? 1 : 0, -1, state));

    /**
     * Only the first call's context is kept. Later calls ignore their argument and return the
     * existing instance, and getInstance returns null until this has run.
     */
    public static VpnManager create(Context context) {
        if (instance == null) {
            synchronized (VpnManager.class) {
                if (instance == null) {
                    instance = new VpnManager(context);
                }
            }
        }

        return instance;
    }

    public static VpnManager getInstance() {
        return instance;
    }

    public VpnManager(Context context) {
        this.context = context;
        // new Handler() binds to the calling thread's Looper. The manager must therefore be built
        // on a thread that has one, and every posted listener call runs there.
        handler = new Handler();
        mode = MODE_GLOBAL;
        currentServer = null;
        status = ConnectionState.IDLE;
        serverList = new ArrayList<>();
        fallbackServerList = new ArrayList<>();
        listeners = new ArrayList<>();
        failedServers = new HashMap();

        Initializer.initialize();
    }

    /**
     * Checks run in order: consent, an attempt already running, an established session, network,
     * then servers; only the first that applies acts. A session counts as established while the
     * service runs with status CONNECTED or IDLE. Any NullPointerException on the way, such as
     * from a null current server, becomes ERROR plus onError.
     */
    public void connect() {
        try {
            if (prepareVpnIntent() != null) {
                handler.post(this::notifyPermissionRequired);
                return;
            }
            if (isConnecting()) {
                handler.post(this::notifyAlreadyConnecting);

            } else if (isConnected()) {
                handler.post(this::notifyAlreadyConnected);

            } else if (!NetworkUtils.isNetworkAvailable(context)) {
                Toast.makeText(context, R.string.tip_no_network_desc, Toast.LENGTH_SHORT).show();

            } else if (serverList != null && serverList.size() > 0) {
                // Zeroes the stored start so getTimeUsed reads 00:00:00, and empties the
                // tried-host map so this attempt may try every server again.
                PrefsStore.setConnectionStart(context, 0L);
                if (failedServers != null) {
                    failedServers.clear();
                }
                final SessionProfile profile = getOrCreateProfile();
                final VpnConfig config = prepareConfig(profile);
                if (config != null) {
                    // Below Lollipop, a server that is not enabled is refused only when the stored
                    // restricted flag is set; otherwise the connect goes on.
                    if (DeviceInfo.getSdkVersion() < Build.VERSION_CODES.LOLLIPOP && !getCurrentServer().server.isEnabled()) {
                        if (PrefsStore.isRestricted(context)) {
                            handler.post(this::notifyUnsupported);
                            setStatus(ConnectionState.IDLE);
                            return;
                        }
                    }
                    // Must be set before startService, which reads it to choose the 160 ms
                    // connected path or the 800 ms check path.
                    reconnecting = needsRetry();
                    handler.post(this::notifyConnecting);
                    setStatus(ConnectionState.CONNECTING);
                    startService(config);
                } else {
                    handler.post(new ErrorNotifyTask());
                    setStatus(ConnectionState.ERROR);
                }
            } else {
                handler.post(new ErrorNotifyTask());
                setStatus(ConnectionState.ERROR);
            }
        } catch (NullPointerException err) {
            handler.post(new ErrorNotifyTask());
            setStatus(ConnectionState.ERROR);
        }
    }

    private void notifyPermissionRequired() {
        for (VpnListener listener : listeners) {
            listener.onPermissionRequired();
        }
    }

    private void notifyAlreadyConnecting() {
        for (VpnListener listener : listeners) {
            listener.onAlreadyRunning();
        }
    }

    private void notifyAlreadyConnected() {
        for (VpnListener listener : listeners) {
            listener.onAlreadyRunning();
        }
    }

    private void notifyConnecting() {
        for (VpnListener listener : listeners) {
            listener.onConnecting();
        }
    }

    private void notifyUnsupported() {
        for (VpnListener listener : listeners) {
            listener.onUnsupported();
        }
    }

    /**
     * Sets the server without posting onServerChanged, unlike setCurrentServer. StartCallback
     * starts the engine once the preflight succeeds, after passing each event to the caller's
     * callback.
     */
    public void connectServer(ServerHolder server, final AsyncTaskBase.Callback callback) {
        currentServer = server;
        runPreflight(new StartCallback(this, callback));
    }

    public void disconnect() {
        // The session and its check end and the status changes at once, but listeners get
        // onDisconnected only after the preflight succeeds.
        setMonitorCancelled(true);
        SimpleService.stop();
        setStatus(ConnectionState.DISCONNECT);
        runPreflight(new DisconnectCallback(this));
    }

    public boolean isConnecting() {
        // Needs both the running service and CONNECTING, so a CONNECTING status left after the
        // service stopped reads false.
        return isServiceRunning() && getStatus() == ConnectionState.CONNECTING;
    }

    public boolean isServiceRunning() {
        return SimpleService.isRunning();
    }

    public static boolean isConnected() {
        // IDLE also counts as connected while the service runs.
        return SimpleService.isRunning() && (status == ConnectionState.CONNECTED || status == ConnectionState.IDLE);
    }

    public boolean hasServer() {
        return getCurrentServer() != null && getCurrentServer().server != null && getCurrentServer().server.isEnabled();
    }

    public boolean needsRetry() {
        // True only when a positive reconnect timeout is stored, reconnecting is not disabled, and
        // the current server has a positive retry count. For example, a timeout of 30 with a retry
        // count of 0 gives false.
        return PrefsStore.getReconnectTimeout(context) > 0 && !PrefsStore.isReconnectDisabled(context) && getCurrentServer() != null && getCurrentServer().server != null && getCurrentServer().server.getRetryCount() > 0;
    }

    /**
     * Stops the same way as disconnect, but its preflight only resets the stored start to -1, so
     * listeners never get onDisconnected.
     */
    public void disconnectForced() {
        setMonitorCancelled(true);
        SimpleService.stop();
        setStatus(ConnectionState.DISCONNECT);
        runPreflight(new ForcedDisconnectCallback(this));
    }

    /**
     * Restarts the engine with the current server and session profile, but only while no service
     * runs. Being synchronized, two concurrent startVpn calls cannot both pass that check.
     * Failures are printed and otherwise ignored.
     */
    public synchronized void startVpn() {
        if (getCurrentServer() != null && getCurrentServer().server != null && !isServiceRunning() && context != null) {
            try {
                VpnHandlers.getInstance().start(context, buildConfigNow(getOrCreateProfile()), SimpleService.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setMonitorCancelled(boolean cancelled) {
        // Does nothing before the first ConnectTask has created the checker.
        if (vpnMonitor != null) {
            vpnMonitor.setCancelled(cancelled);
        }
    }

    private void startService(VpnConfig config) {
        try {
            // The host is recorded as tried before starting, so even a failed start keeps
            // findNextServer from picking it again.
            String key = serverKey(getCurrentServer());
            if (!failedServers.containsKey(key)) {
                failedServers.put(key, getCurrentServer());
            }
            VpnHandlers.getInstance().start(context, config, SimpleService.class);
            // Un-cancelling lets the retry preflight in ConnectTask.onError start the service
            // again; disconnect and disconnectForced set it back to cancelled.
            setMonitorCancelled(false);
            if (reconnecting) {
                handler.postDelayed(new ConnectedTask(), 160);
            } else {
                // The fallback flag is captured now, so this check's retries search the same list
                // the started server came from.
                handler.postDelayed(new ConnectTask(currentServer.server.isFallback()), 800);
            }
        } catch (Throwable e) {
            setStatus(ConnectionState.ERROR);
            Toast.makeText(context, R.string.no_vpn_support_system, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Wraps callback, which may be null. On start, listeners get onPreflightStateChanged(false);
     * on success or failure, they get (true). Each notice is posted to the handler before the
     * callback is called directly.
     */
    public void runPreflight(final AsyncTaskBase.Callback callback) {
        PreflightTask preflightTask = new PreflightTask();
        preflightTask.setCallback(new AsyncTaskBase.Callback() {
            @Override
            public void onStart() {
                handler.post(new LoadingNotifyTask(false));
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onSuccess(Object result) {
                handler.post(new LoadingNotifyTask(true));
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure() {
                handler.post(new LoadingNotifyTask(true));
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
        preflightTask.execute();
    }

    /**
     * Returns null when no ServerListResponse has been set or no server is usable. In smart mode,
     * a stale server is refreshed in place if ServerUtils allows it, or else replaced by one
     * picked from the same fallback or main class. setCurrentServer then posts onServerChanged.
     */
    private VpnConfig prepareConfig(SessionProfile profile) {
        final ServerListResponse vpnProfile = getProfile();
        if (vpnProfile == null) {
            return null;
        }
        ServerHolder server = getCurrentServer();
        if (getMode() == MODE_SMART && server != null && server.server != null && !ServerUtils.isUpToDate(server, vpnProfile)) {
            if (ServerUtils.canRefresh(server, vpnProfile)) {
                server.server = ServerUtils.refresh(server.server, vpnProfile);
            } else {
                server = ServerUtils.pickServer(vpnProfile, server.server.isFallback());
            }
            setCurrentServer(server);
        }

        if (server != null && server.server != null) {
            return buildConfig(profile);
        }
        return null;
    }

    private VpnConfig buildConfigNow(SessionProfile profile) {
        return buildConfig(profile);
    }

    /**
     * Package-private for StartCallback. Needs a current server and a set ServerListResponse, or
     * it throws NullPointerException; it returns null only when the holder has no server. DNS
     * servers and MTU come from the profile's config. Routes and excluded routes are chosen by
     * whether the server is a fallback one.
     */
    VpnConfig buildConfig(SessionProfile profile) {
        final ServerHolder server = getCurrentServer();
        if (server.server == null) {
            return null;
        }
        final ServerListResponse vpnProfile = getProfile();
        VpnConfig config = new VpnConfig();
        config.sessionName = context.getString(R.string.app_name);
        config.configureIntent = null;
        config.dnsServers.addAll(vpnProfile.getConfig().getDnsServers());
        config.host = server.server.getHost();
        config.port = server.server.getPort();
        config.routes = ServerUtils.getRoutes(vpnProfile, server.server.isFallback());
        config.excludedRoutes = ServerUtils.getExcludedRoutes(vpnProfile, server.server.isFallback());
        config.mtu = vpnProfile.getConfig().getTunMtu();
        config.start = profile.getStart();
        config.limit = profile.getLimit();
        config.allowedApps = getAllowedApps();
        config.enabled = server.server.isEnabled();
        config.protocol = server.server.getProtocol();

        return config;
    }

    final SessionProfile getOrCreateProfile() {
        // A profile built here is not saved back to PrefsStore, so each call without a stored one
        // makes a fresh default with start 0.
        SessionProfile profile = PrefsStore.getSessionProfile(context);
        if (profile == null) {
            profile = new SessionProfile();
            profile.setStart(0);
            profile.setLimit(PrefsStore.getDefaultLimit(context));
        }

        return profile;
    }

    public Intent prepareVpnIntent() {
        // VpnService.prepare returns an Intent while the user has not granted VPN consent, and
        // null once consent is given.
        return VpnService.prepare(context);
    }

    public void setProfile(ServerListResponse profile) {
        this.profile = profile;
        // An empty or null list from the response leaves the matching old list in place.
        updateServerLists(ServerUtils.getServers(profile, false), ServerUtils.getServers(profile, true));
    }

    public void addListener(VpnListener listener) {
        // Listeners are matched by identity, so one object is added only once, while distinct
        // equal objects are each kept.
        if (indexOfListener(listener) == -1) {
            listeners.add(listener);
        }
    }


    public void removeListener(VpnListener listener) {
        int index = indexOfListener(listener);
        if (index >= 0) {
            listeners.remove(index);
        }
    }

    private int indexOfListener(VpnListener listener) {
        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.get(i) == listener) {
                return i;
            }
        }

        return -1;
    }

    private String serverKey(ServerHolder server) {
        // Servers that share a host count as one in the tried-host map.
        return server.server.getHost();
    }

    /**
     * Needs a current server, since it reads that server's fields without a null check;
     * ConnectTask.onError catches what this throws. In global mode it returns the first untried
     * server in the list. In smart mode it keeps to the current country, and also to its city when
     * the current server has one.
     */
    private ServerHolder findNextServer(boolean useFallbackList) {
        List<ServerHolder> list = null;
        if (useFallbackList) {
            list = fallbackServerList;
        } else {
            list = serverList;
        }
        if (list == null) {
            return null;
        }
        if (getCurrentServer().server == null) {
            return null;
        }
        if (getMode() == MODE_GLOBAL) {
            for (ServerHolder server : list) {
                if (failedServers.get(serverKey(server)) == null) {
                    return server;
                }
            }

            return null;
        }
        // Example: the current server is in DE with no city, and the list is [A in DE, already
        // tried; B in FR; C in DE]. A is skipped by the continue, B matches neither test, and C is
        // returned. With a city set, only servers with that country and city qualify.
        for (ServerHolder server : list) {
            if (TextUtils.isEmpty(getCurrentServer().server.getCity())) {
                if (TextUtils.equals(server.server.getCountry(), getCurrentServer().server.getCountry())) {
                    if (failedServers.get(serverKey(server)) == null) {
                        return server;
                    }
                    continue;
                }
            }

            if (TextUtils.equals(server.server.getCountry(), getCurrentServer().server.getCountry()) && TextUtils.equals(server.server.getCity(), getCurrentServer().server.getCity())) {
                if (failedServers.get(serverKey(server)) == null) {
                    return server;
                }
            }
        }

        return null;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public ServerHolder getCurrentServer() {
        return currentServer;
    }

    public void setCurrentServer(ServerHolder currentServer) {
        this.currentServer = currentServer;
        // The posted task reads the server when it runs, so two quick changes can report the later
        // server twice.
        handler.post(this::notifyServerChanged);
    }

    private void notifyServerChanged() {
        for (VpnListener listener : listeners) {
            listener.onServerChanged(getCurrentServer());
        }
    }

    private void updateServerLists(List<ServerHolder> servers, List<ServerHolder> fallbackServers) {
        if (servers != null && servers.size() > 0) {
            serverList.clear();
            serverList.addAll(servers);
        }
        if (fallbackServers != null && fallbackServers.size() > 0) {
            fallbackServerList.clear();
            fallbackServerList.addAll(fallbackServers);
        }
    }

    public ServerListResponse getProfile() {
        return profile;
    }

    public ConnectionState getStatus() {
        return status;
    }

    /**
     * Writes the static status, then posts onStatusChanged. The posted task reads status when it
     * runs, so listeners may see a later value than the one set here. The status broadcast goes
     * out only when no AppService instance exists or its monitor is not running.
     */
    public synchronized void setStatus(ConnectionState status) {
        Logger.log("CHECK RECONNECT: changeVpnStatus = " + status.name());
        this.status = status;
        handler.post(this::notifyStatusChanged);
        try {
            if (AppService.getInstance() == null || !AppService.getInstance().isMonitorRunning()) {
                if (context != null) {
                    context.sendBroadcast(new Intent("app.vpnlab.status_change"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyStatusChanged() {
        for (VpnListener listener : listeners) {
            listener.onStatusChanged(status);
        }
    }

    /**
     * Returns the stored app set as a list. With none stored, it returns an empty list when
     * hasServer() is false and null when it is true.
     */
    private List<String> getAllowedApps() {
        List<String> list = null;
        Set<String> strings = PrefsStore.getAllowedApps(context);
        if (strings != null) {
            list = new ArrayList(strings);
        }

        if (!hasServer() && list == null) {
            list = new ArrayList();
        }

        return list;
    }

    /**
     * Stores the start in milliseconds; a value of 0 or below makes getTimeUsed report 00:00:00.
     */
    void setLastConnectTime(long connectTime) {
        PrefsStore.setConnectionStart(context, connectTime);
    }

    /**
     * The home screen's hold on the core, beside FastVpnManager: a chosen server with the VPN
     * consent asked under request code 70, VpnStatus's states as VpnStatusEvent while it is
     * resumed, the session's traffic and time, and the hint to the always-on VPN setting.
     */
    public void connect(Activity activity, VpnServerInfo server) {
        setMode(MODE_SMART);
        // A cast, so the server passed in must be a ServerHolder or this throws
        // ClassCastException.
        setCurrentServer((ServerHolder) server);
        Intent consent = prepareVpnIntent();
        if (consent != null) {
            // Request code 70 is the one onActivityResult waits for; connect() runs there once
            // consent is granted.
            activity.startActivityForResult(consent, 70);
        } else {
            connect();
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode) {
        if (requestCode != 70) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            connect();
        } else {
            // A denial is pushed into VpnStatus at LEVEL_NOTCONNECTED, which statusForwarder
            // relays with first value 0 while it is registered.
            VpnStatus.updateStateString("USER_VPN_PERMISSION_CANCELLED", "", R.string.ovpn_state_user_vpn_permission_cancelled, ConnectionStatus.LEVEL_NOTCONNECTED);
        }
    }

    /** Ends the session, or the attempt under way. */
    public void disconnect(Context context) {
        // CONNECTING also counts, so an attempt whose service has not come up yet is stopped as
        // well.
        if (isServiceRunning() || getStatus() == ConnectionState.CONNECTING) {
            disconnect();
        }
    }

    public void onResume(Activity activity) {
        // Paired with onStop rather than onPause, so events keep flowing until the activity stops.
        VpnStatus.addStateListener(statusForwarder);
    }

    public void onPause(Activity activity) {
        dismissAlwaysOnDialog();
    }

    public void onStop() {
        VpnStatus.removeStateListener(statusForwarder);
    }

    public void onDestroy(Activity activity) {
        onStop();
        dismissAlwaysOnDialog();
    }

    /** Bytes down and up of the engine's session. */
    public TrafficInfo getTrafficInfo() {
        long[] stat = VpnHandlers.getInstance().getStat();
        // stat[1] fills the first field and stat[0] the second, each formatted by
        // OpenVPNService.humanReadableByteCount.
        return new TrafficInfo(OpenVPNService.humanReadableByteCount(stat[1], false, context.getResources()),
                OpenVPNService.humanReadableByteCount(stat[0], false, context.getResources()), "", "");
    }

    /** The session's time as "hh:mm:ss", "00:00:00" when none is under way. */
    public String getTimeUsed() {
        long start = PrefsStore.getConnectionStart(context);
        // Example: a start 3,725,000 ms ago gives 3725 s, formatted as 01:02:05. Math.max turns a
        // start in the future into 00:00:00, and a stored 0 or -1 skips the arithmetic.
        long seconds = start > 0 ? Math.max(0, (System.currentTimeMillis() - start) / 1000) : 0;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** After a connection, offers the system's always-on VPN setting. */
    public void showAlwaysOnDialog(final Activity activity, boolean connected) {
        if (!connected) {
            return;
        }
        // Any earlier dialog is closed first, so only the latest one is held, and onPause or
        // onDestroy can dismiss it.
        dismissAlwaysOnDialog();
        alwaysOnDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.vpc_always_on_title)
                .setMessage(R.string.vpc_always_on_message)
                .setNegativeButton(R.string.vpc_permission_deny_negative, null)
                .setPositiveButton(R.string.vpc_permission_deny_positive, (dialog, which) -> activity.startActivity(new Intent("android.settings.VPN_SETTINGS")))
                .create();
        alwaysOnDialog.show();
    }

    private void dismissAlwaysOnDialog() {
        if (alwaysOnDialog != null && alwaysOnDialog.isShowing()) {
            alwaysOnDialog.dismiss();
        }
    }

    /**
     * Posted by runPreflight so that listeners hear of a preflight's start and end on the handler
     * thread.
     */
    class LoadingNotifyTask implements Runnable {
        private boolean loading;

        LoadingNotifyTask(boolean loading) {
            this.loading = loading;
        }

        @Override
        public void run() {
            for (VpnListener listener : listeners) {
                listener.onPreflightStateChanged(loading);
            }
        }
    }

    class DisconnectTask implements Runnable {
        @Override
        public void run() {
            // Clears the start before onDisconnected, so listeners that read getTimeUsed get
            // 00:00:00.
            setLastConnectTime(-1);
            for (VpnListener listener : listeners) {
                listener.onDisconnected();
            }
        }
    }

    /**
     * Checks connectivity for one attempt. run starts the shared checker with this task as
     * listener, and success posts ConnectedTask. Each error moves to the next untried server and
     * starts it after a preflight. The loop ends on success, a cancel, or an empty search.
     */
    class ConnectTask implements ConnectionChecker.Listener, Runnable {

        // Selects which server list is searched for the next server after a failed check.
        private boolean fallback = false;

        public ConnectTask(boolean fallback) {
            this.fallback = fallback;
        }

        @Override
        public void run() {
            // The checker is made once and reused. Each run reloads its ping URLs and takes it
            // over as listener.
            if (vpnMonitor == null) {
                vpnMonitor = new ConnectionChecker();
            }

            vpnMonitor.loadPingUrls();
            vpnMonitor.setListener(this);
            vpnMonitor.start();
        }

        @Override
        public void onSuccess() {
            handler.post(new ConnectedTask());
        }

        @Override
        public void onError(String errId, int rc, String message) {
            // A check cancelled by a disconnect neither fails nor switches the server.
            if (TextUtils.equals(errId, "conn_cancel")) {
                return;
            }
            ServerHolder server = null;
            try {
                server = findNextServer(fallback);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // No untried server is left, so FAIL is set and onFailed is posted.
            if (server == null) {
                setStatus(ConnectionState.FAIL);
                handler.post(new FailedNotifyTask());
                return;
            }

            setCurrentServer(server);
            handler.post(this::notifyServerSwitched);
            // A disconnect may cancel the checker while this preflight runs, and then the service
            // is not restarted. Otherwise, startService marks the new host tried and posts a fresh
            // ConnectTask.
            runPreflight(new EmptyCallback() {
                @Override
                public void onSuccess(Object result) {
                    if (!vpnMonitor.isCancelled()) {
                        startService(buildConfigNow(getOrCreateProfile()));
                    }
                }
            });

        }

        private void notifyServerSwitched() {
            for (VpnListener listener : listeners) {
                listener.onServerSwitched(getCurrentServer());
            }
        }
    }

    /**
     * No-op base for callbacks that override only what they need. Being an inner class, each
     * instance needs an enclosing VpnManager, which the callback classes supply through
     * manager.super().
     */
    class EmptyCallback implements AsyncTaskBase.Callback {

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(Object result) {

        }

        @Override
        public void onFailure() {

        }
    }

    /**
     * Stamps the start time and saves the mode and server before onConnected. Status becomes
     * CONNECTED only after the listeners have run, so getStatus inside onConnected still returns
     * the earlier value.
     */
    class ConnectedTask implements Runnable {
        @Override
        public void run() {
            setLastConnectTime(System.currentTimeMillis());
            PrefsStore.saveLastConnection(context, getMode(), getCurrentServer());
            for (VpnListener listener : listeners) {
                listener.onConnected(getCurrentServer());
            }
            setStatus(ConnectionState.CONNECTED);
        }
    }

    /**
     * Posted when the retry search runs out of servers. ErrorNotifyTask, which connect() posts
     * when no config can be built, is separate from it.
     */
    class FailedNotifyTask implements Runnable {
        @Override
        public void run() {
            for (VpnListener listener : listeners) {
                listener.onFailed();
            }
        }
    }

    class ErrorNotifyTask implements Runnable {
        @Override
        public void run() {
            for (VpnListener listener : listeners) {
                listener.onError();
            }
        }
    }
}
