/*
 * Runs as a sticky background service that watches an active VPN connection and reacts when it
 * stalls or the network changes. A main-thread Handler carries out connection actions by message
 * code: restart, forced disconnect, idle and server switch. A MonitorThread ticking once per
 * second decides when to post them. ProbeThread requests a test file from the current server's
 * host, and after three failed probes it measures the alternatives and posts a switch to the first
 * one in ServerComparator order. Screen and status-change broadcasts update the screen state and
 * start the monitor, while the switching and probing flags hold off new probes and restarts until
 * the current one ends.
 */
package valvinex.vpn.core.fast.corelibs;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import valvinex.vpn.core.VpnHandlers;
import valvinex.vpn.core.fast.state.ConnectionState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.AsyncTaskBase;
import unnamed.DeviceInfo;
import unnamed.LatencyScore;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.ServerComparator;
import unnamed.ServerHolder;
import unnamed.ServerInfo;
import unnamed.ServerUtils;
import unnamed.SimpleHttpClient;
import unnamed.VpnManager;

public class AppService extends Service {
    /**
     * Set in onCreate and cleared in onDestroy and onTaskRemoved, so getInstance returns null
     * outside that span.
     */
    private static AppService sInstance;
    /**
     * Shared by all probes and created by the first one, with one retry and a 6000 ms timeout.
     */
    private static SimpleHttpClient httpClient;
    /**
     * The monitor loop's run condition; volatile so the monitor thread sees the write from
     * onDestroy.
     */
    private static volatile boolean sRunning;
    /**
     * Set when a ProbeThread starts and cleared when its run ends; the monitor starts no probe and
     * posts no restart while it is true.
     */
    private static volatile boolean probing;
    private Context appContext;
    /**
     * The monitor thread that is currently allowed to run; a thread that no longer matches this
     * field leaves its loop.
     */
    private MonitorThread monitorThread;
    private Handler handler;
    /**
     * A background HandlerThread looper and its handler; onDestroy drops their pending work and
     * quits the looper.
     */
    private Looper mWorkerLooper;
    private Handler mWorkerHandler;
    private VpnManager vpnManager;

    /**
     * Set when the pre-Lollipop reconnect check asks for a disconnect; while it is true, message
     * 201 neither restarts the VPN nor sets idle.
     */
    private boolean checkPending = false;
    private AtomicBoolean screenOn = new AtomicBoolean(true);
    /**
     * True from posting a switch (401) until a connect callback or the handler clears it;
     * meanwhile the monitor posts no restarts and starts no probes.
     */
    private AtomicBoolean switching = new AtomicBoolean(false);
    // Failed probe count
    private AtomicInteger failedProbes = new AtomicInteger(0);
    // Received bytes at the last traffic check
    private AtomicLong receivedBytes = new AtomicLong(0);
    /**
     * Wall-clock time of the last screen-off, 0 while the screen is on; the screen-off
     * reachability check requires it to be set.
     */
    private long screenOffTime;

    private StateReceiver stateReceiver;

    public static AppService getInstance() {
        return sInstance;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // 201: restart the VPN, or set idle when the device requires it. The monitor
                    // posts this with a 4 s delay, and it is skipped while a reconnect check is
                    // pending.
                    case 201:
                        if (!checkPending) {
                            if (DeviceInfo.isIdleRequired()) {
                                vpnManager.setStatus(ConnectionState.IDLE);
                            } else {
                                try {
                                    vpnManager.startVpn();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        return;
                    // 206: force a disconnect only when connected and not in the middle of
                    // connecting.
                    case 206:
                        if (vpnManager.isConnected() && !vpnManager.isConnecting()) {
                            vpnManager.disconnectForced();
                        }
                        return;
                    // 203 and 205 force a disconnect whenever connected; the pre-Lollipop
                    // reconnect check posts 203.
                    case 203:
                        if (vpnManager.isConnected()) {
                            vpnManager.disconnectForced();
                        }
                        return;
                    case 205:
                        if (vpnManager.isConnected())
                            vpnManager.disconnectForced();
                        return;
                    // 302: set idle status, posted when idle is required or no network is
                    // available.
                    case 302:
                        vpnManager.setStatus(ConnectionState.IDLE);
                        return;
                    // 401: switch to the ServerHolder in msg.obj. When the VPN is no longer
                    // connected nothing happens here, and checkTraffic clears switching once it
                    // sees the disconnect.
                    case 401:
                        if (vpnManager.isConnected()) {
                            try {
                                ServerHolder target = (ServerHolder) msg.obj;
                                // Switches only to a different host. The connect callbacks clear
                                // switching, which pauses monitoring and probing meanwhile; with no
                                // switch it is cleared here.
                                if (!TextUtils.equals(vpnManager.getCurrentServer().server.getHost(), target.server.getHost())) {
                                    vpnManager.connectServer(target, new AsyncTaskBase.Callback() {
                                        @Override
                                        public void onStart() {
                                        }

                                        @Override
                                        public void onSuccess(Object o) {
                                            switching.set(false);
                                        }

                                        @Override
                                        public void onFailure() {
                                            switching.set(false);
                                        }
                                    });
                                } else {
                                    switching.set(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                switching.set(false);
                            }
                        }
                        return;
                    // 202: force a disconnect, posted when the server is unreachable with the
                    // screen off.
                    case 202:
                        if (vpnManager.isConnected())
                            vpnManager.disconnectForced();
                        return;
                }
            }
        };
        appContext = this;
        sInstance = this;
        stateReceiver = new StateReceiver();
        vpnManager = VpnManager.create(appContext);
        // On a new instance both are null, so a single HandlerThread is started and its looper is
        // kept.
        if (mWorkerLooper == null) {
            HandlerThread thread = new HandlerThread("IntentService[" + "AppService" + "]");
            thread.start();
            mWorkerLooper = thread.getLooper();
        }
        if (mWorkerHandler == null) {
            mWorkerHandler = new Handler(mWorkerLooper);
        }
        // Screen on and off actions reach only receivers registered at runtime, like this one. An
        // "AppService" action is received but has no branch in onReceive.
        IntentFilter filter = new IntentFilter("AppService");
        filter.addAction("app.vpnlab.status_change");
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(stateReceiver, filter);
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Dropping queued messages first keeps a delayed restart or disconnect from running
            // after teardown.
            handler.removeCallbacksAndMessages(null);
        }
        if (mWorkerHandler != null) {
            mWorkerHandler.removeCallbacksAndMessages(null);
        }
        if (mWorkerLooper != null) {
            mWorkerLooper.quit();
        }
        super.onDestroy();
        // Ends the monitor thread, which would otherwise outlive the service, even when a new
        // service sets sRunning again before the thread looks at it.
        monitorThread = null;
        sRunning = false;
        if (stateReceiver != null) {
            unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
        sInstance = null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Clears the static reference when the app's task is removed.
        sInstance = null;
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent
        // itself is not read.
        return Service.START_STICKY;
    }

    public boolean isMonitorRunning() {
        // False once onDestroy has cleared the field or after the loop has exited.
        return monitorThread != null && monitorThread.isAlive();
    }

    public void startMonitor() {
        // Repeated status-change broadcasts start only one monitor; after onDestroy clears the
        // field, a new one can start.
        if (monitorThread == null) {
            sRunning = true;
            monitorThread = new MonitorThread();
            monitorThread.start();
        }
    }

    private void onScreenOn() {
        if (screenOn == null) {
            screenOn = new AtomicBoolean();
        }
        screenOn.set(true);
        // Clearing the off time disables the screen-off reachability check until the next
        // screen-off.
        screenOffTime = 0;
    }

    private void onScreenOff() {
        if (screenOn == null) {
            screenOn = new AtomicBoolean();
        }
        screenOn.set(false);
        screenOffTime = System.currentTimeMillis();
    }

    private boolean isConnected() {
        // Needs vpnManager.isServiceRunning() to be false, a current server and CONNECTED status;
        // it gates only the monitor's periodic restart check.
        return !vpnManager.isServiceRunning()
                && vpnManager.getCurrentServer() != null
                && vpnManager.getStatus() == ConnectionState.CONNECTED;
    }

    class StateReceiver extends BroadcastReceiver {

        private StateReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_SCREEN_ON)) {
                onScreenOn();
            } else if (TextUtils.equals(action, Intent.ACTION_SCREEN_OFF)) {
                onScreenOff();
            } else if (TextUtils.equals(action, "app.vpnlab.status_change")) {
                Logger.log("VpnStatusChangeReceiver - app.vpnlab.status_change");
                startMonitor();
            }
        }
    }

    class MonitorThread extends Thread {
        private MonitorThread() {
        }

        @Override
        public void run() {
            long m = 0;
            // m counts one-second ticks from 0. With the screen on, checkTraffic runs every tick
            // and the restart check runs every 10 ticks; with the screen off, the restart check
            // runs every 40 ticks.
            while (sRunning && monitorThread == this) {
                int n;
                if (screenOn.get()) {
                    n = 10;
                    checkTraffic(m);
                } else {
                    n = 40;
                    if (vpnManager.isConnected()) {
                        // With the screen off and connected, reachability is tested at m = 125,
                        // 250 and so on, and only after a screen-off time was recorded; a failure
                        // posts 202.
                        if (m > 0 && m % 125 == 0 && screenOffTime > 0) {
                            boolean connected = NetworkUtils.isReachable(appContext, true);
                            if (!connected) {
                                handler.removeMessages(202);
                                handler.sendEmptyMessage(202);
                            }
                        }
                    }
                }
                // Every n ticks, while connected and with no switch or probe running, this posts
                // 302 if idle is required or the network is gone, and then always schedules 201 4
                // s later; removing any queued 201 first leaves only one pending.
                if (m > 0 && m % n == 0 && !switching.get() && !probing && isConnected()) {
                    if (DeviceInfo.isIdleRequired() || !NetworkUtils.isNetworkAvailable(appContext)) {
                        try {
                            handler.removeMessages(302);
                            handler.obtainMessage(302).sendToTarget();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // An exception while posting 302 ends the monitor loop.
                            break;
                        }
                    }
                    handler.removeMessages(201);
                    handler.sendMessageDelayed(handler.obtainMessage(201), 4000);
                }
                // Pre-Lollipop only, every 35 ticks: a connected server that is not exempt may
                // call for a reconnect, which sets checkPending and posts 203; otherwise
                // checkPending is cleared.
                if (m > 0 && m % 35 == 0 && DeviceInfo.getSdkVersion() < Build.VERSION_CODES.LOLLIPOP) {
                    boolean shouldCheck = false;
                    if (vpnManager.isConnected() && vpnManager.getCurrentServer() != null
                            && vpnManager.getCurrentServer().server != null
                            && !vpnManager.getCurrentServer().server.isExempt()) {
                        shouldCheck = NetworkUtils.shouldReconnect(appContext);
                    }
                    if (shouldCheck) {
                        checkPending = true;
                        handler.removeMessages(203);
                        handler.sendEmptyMessage(203);
                    } else {
                        checkPending = false;
                    }
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt is only logged; the loop goes on and m still advances.
                    e.printStackTrace();
                }
                m += 1;
            }
        }

        /**
         * receivedBytes holds the baseline. The check runs every 30 s, or every 10 s after a
         * failed probe. For example, with a baseline of 5000 and a reading of 5000 and the network
         * up, a probe starts. A reading of 5200 clears the failures and the baseline becomes 5200.
         */
        private void checkTraffic(long m) {
            if (vpnManager == null)
                return;
            if (failedProbes == null) {
                failedProbes = new AtomicInteger(0);
            }
            if (receivedBytes == null) {
                receivedBytes = new AtomicLong(0);
            }
            // While disconnected, the failure count, baseline and switching flag are all reset, so
            // the next connection starts fresh.
            if (!vpnManager.isConnected()) {
                failedProbes.set(0);
                receivedBytes.set(0);
                switching.set(false);
                return;
            }
            // A baseline of 0 counts as unset and is read from stat index 1 before any comparison.
            if (receivedBytes.get() == 0) {
                long[] stats = VpnHandlers.getInstance().getStat();
                receivedBytes.set(stats[1]);
            }
            int interval = failedProbes.get() > 0 ? 10 : 30;
            if (m > 0 && m % interval == 0) {
                // No growth in received bytes while a network is up starts a probe, unless one is
                // running or a switch is pending; growth, or no network, clears the failure count.
                if (((VpnHandlers.getInstance().getStat()[1] - receivedBytes.get()) <= 0) && NetworkUtils.isNetworkAvailable(appContext)) {
                    if (!probing && !switching.get()) {
                        new ProbeThread().start();
                    }
                } else {
                    failedProbes.set(0);
                }
                // The baseline moves to the current reading after every check, whether or not a
                // probe started.
                receivedBytes.set(VpnHandlers.getInstance().getStat()[1]);
            }
        }
    }

    class ProbeThread extends Thread {
        private ProbeThread() {
        }

        @Override
        public synchronized void start() {
            // Sets probing before the thread starts; a start while a probe is marked running does
            // nothing.
            if (!probing) {
                probing = true;
                super.start();
            }
        }

        @Override
        public void run() {
            try {
                ServerHolder current = vpnManager.getCurrentServer();
                if (current == null || current.server == null) {
                    probing = false;
                    return;
                }
                // The probe asks the current host on port 81, and only the exact body "signal!\n"
                // counts as success.
                String url = String.format(Locale.US, "http://%s:81/hello.txt", current.server.getHost());
                String result = null;
                try {
                    if (httpClient == null) {
                        httpClient = new SimpleHttpClient();
                        httpClient.setRetryCount(1);
                        httpClient.setTimeout(6000);
                    }
                    result = httpClient.get(url, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A disconnect during the request resets the counters and drops the result.
                if (!vpnManager.isConnected()) {
                    failedProbes.set(0);
                    receivedBytes.set(0);
                    return;
                }
                if (TextUtils.equals(result, "signal!\n")) {
                    failedProbes.set(0);
                    return;
                }
                failedProbes.set(failedProbes.get() + 1);
                // Failures 1 and 2 just return; the third in a row goes on to measure the
                // alternatives.
                if (failedProbes.get() < 3) return;
                List<ServerInfo> servers = ServerUtils.getAlternatives(current.server, vpnManager.getProfile());
                if (servers == null || servers.isEmpty()) return;
                List<LatencyScore> targets = new ArrayList<>();
                for (ServerInfo vpnServer : servers) {
                    targets.add(new LatencyScore(vpnServer.getHost(), vpnServer.getProbeUrl()));
                }
                int[] ports = ServerUtils.getPorts(vpnManager.getProfile(), current.server.getPortType());
                // Pings every alternative over the profile's ports for the current port type with
                // a timeout of 2; the scores are written back into targets.
                VpnHandlers.getInstance().measureLatency(targets, ports, 2);
                if (!vpnManager.isConnected()) {
                    failedProbes.set(0);
                    receivedBytes.set(0);
                    return;
                }
                // failedProbes is reset only when scores came back. Otherwise it stays at 3 or more,
                // and the next failed probe retries the alternatives at once.
                if (ServerUtils.hasValidPing(targets)) {
                    // Each score is copied to the ServerInfo with the same host, and each server
                    // is then wrapped in a ServerHolder for sorting.
                    for (LatencyScore latencyScore : targets) {
                        for (ServerInfo vpnServer : servers) {
                            if (TextUtils.equals(latencyScore.host, vpnServer.getHost())) {
                                vpnServer.setScore(latencyScore.score);
                            }
                        }
                    }
                    List<ServerHolder> candidates = new ArrayList<>();
                    for (ServerInfo vpnServer : servers) {
                        ServerHolder candidate = new ServerHolder();
                        candidate.server = vpnServer;
                        candidates.add(candidate);
                    }
                    Collections.sort(candidates, new ServerComparator());
                    // The first entry after sorting becomes the target, and switching is set
                    // before 401 is posted so the monitor holds off until the switch ends.
                    ServerHolder best = candidates.get(0);
                    switching.set(true);
                    Message msg = handler.obtainMessage(401);
                    msg.obj = best;
                    msg.sendToTarget();
                    failedProbes.set(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on every exit path, including the early returns, so later probes can start.
                probing = false;
            }
        }
    }
}
