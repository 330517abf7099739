/*
 * Wraps a VpnManager core created in the constructor and registers VpnStateListener on it, so core
 * callbacks drive both the sticky event-bus posts and the elapsed clock. Connecting takes two
 * steps: connect only picks the mode and server, and connectDelayed calls core.connect 100 ms
 * later, re-picking a server itself in global mode. The VPN permission result comes back through
 * onActivityResult, using the request code that onPermissionRequired starts with. The clock runs
 * on a java.util.Timer whose ticks are posted to timerHandler. Its text is computed from a start
 * time stored in PrefsStore, so the displayed time depends on that stored start, not on how long
 * the timer has run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import valvinex.vpn.core.R;

import valvinex.vpn.core.fast.corelibs.SimpleService;
import valvinex.vpn.core.fast.init.Initializer;
import valvinex.vpn.core.fast.state.ConnectionState;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Drives the VpnManager core for the UI. It picks a server before connecting, handles the VPN
 * permission result and keeps an elapsed-connection clock whose text is posted (sticky) on the event bus.
 */
public class VpnConnectionManager {
    private static volatile VpnConnectionManager instance;

    private final String logTag = "FastVPNCore";

    private Context context;
    private Handler mainHandler;
    private VpnManager core;
    private VpnListener listener;

    private Handler timerHandler;
    private Timer timer;
    /**
     * A single Runnable reused for every tick.
     */
    private Runnable tickTask;
    /**
     * Lets startTimer refuse to create a second Timer while one is running.
     */
    private boolean timerRunning;
    /**
     * Formatted as HH:MM:SS, with whole days folded into the hours.
     */
    private String elapsedText;

    private AlertDialog dialog;

    public VpnConnectionManager(Context context) {
        this.listener = new VpnStateListener();

        Initializer.init(context);
        this.context = context;
        this.core = VpnManager.create(context);
        this.core.addListener(listener);

        // The no-argument Handler binds both handlers to the looper of the thread that builds this
        // object, so delayed connects and ticks run on that thread.
        this.mainHandler = new Handler();

        this.timerHandler = new Handler();
        this.tickTask = new ElapsedTimeTask();
        timerRunning = false;
        resetElapsed();
    }

    /**
     * Only the first call's context is kept; later calls return the same instance and ignore their
     * argument.
     */
    public static VpnConnectionManager getInstance(Context context) {
        if (instance == null) {
            instance = new VpnConnectionManager(context);
        }

        return instance;
    }

    /**
     * Starts the clock only while the core is connected (see startTimer); stop halts the clock but
     * keeps the last text.
     */
    public void resume() {
        startTimer();

    }

    public void hideDialog() {
        dismissDialog();

    }

    public void stop() {
        stopTimer();

    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void unregisterListener() {
        core.removeListener(listener);
    }

    /**
     * Returns at once if already connected. A null server selects global mode with a server chosen
     * by ServerUtils.pickServer(profile, false); a given server selects smart mode with that
     * server refreshed against the profile. Neither branch starts the connection.
     */
    public void connect(ServerInfo bestServer) {
        if (core.isConnected()) {
            return;
        }

        if (bestServer == null) {
            core.setMode(VpnManager.MODE_GLOBAL);
            ServerHolder autoInfo = ServerUtils.pickServer(core.getProfile(), false);
            core.setCurrentServer(autoInfo);
        } else {
            core.setMode(VpnManager.MODE_SMART);
            core.setCurrentServer(createConnectRequest(bestServer));
        }
    }

    public void connectDelayed() {
        mainHandler.postDelayed(() -> tryConnect(), 100);
    }

    private void tryConnect() {
        // The server is re-picked only in global mode when the core is neither connected nor
        // connecting. The VIP flag is false without a VIP server list, follows the current
        // server's isVip when one is set, and is true otherwise.
        if (core.getMode() == VpnManager.MODE_GLOBAL && !core.isConnected() && !core.isConnecting()) {
            if (core.getProfile() == null) {
                // Returns without connecting if no profile has been loaded yet.
                Toast.makeText(context, "Server isn't ready!", Toast.LENGTH_LONG).show();
                return;
            }

            ServerHolder autoInfo;

            if (core.getProfile().getVip() == null || core.getProfile().getVip().getServers() == null) {
                autoInfo = ServerUtils.pickServer(core.getProfile(), false);
            } else if (core.getCurrentServer() != null) {
                autoInfo = ServerUtils.pickServer(core.getProfile(), core.getCurrentServer().server.isVip());
            } else {
                autoInfo = ServerUtils.pickServer(core.getProfile(), true);
            }

            core.setCurrentServer(autoInfo);
        }

        // Reached in smart mode and in every global case past the profile check.
        core.connect();
    }

    /**
     * Create request for connecting vpn with server info
     *
     * @param bestServer is server info which is used to connect
     * @return request client is used to connect vpn
     */
    private ServerHolder createConnectRequest(ServerInfo bestServer) {
        ServerHolder request = new ServerHolder();
        // The server is refreshed against the profile of a VpnManager from
        // VpnManager.create(context).
        bestServer = ServerUtils.refresh(bestServer, VpnManager.create(context).getProfile());
        request.server = bestServer;
        return request;
    }

    /**
     * Returns false without doing anything when not connected. After a successful preflight the
     * state becomes IDLE, and 400 ms after the call the core's session is stopped.
     */
    public boolean disconnect() {
        if (!core.isConnected()) {
            return false;
        }

        // The stop is scheduled before the preflight starts, so it runs after 400 ms whatever the
        // preflight does, unless onCancelled clears mainHandler first.
        mainHandler.postDelayed(() -> forceStop(), 400);

        core.runPreflight(new AsyncTaskBase.Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object object) {
                core.setStatus(ConnectionState.IDLE);
            }

            @Override
            public void onFailure() {
            }
        });

        return true;
    }

    private void forceStop() {
        SimpleService.stop();
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // 19990 is the request code used by onPermissionRequired. Granting connects; cancelling
        // records the state and shows the deny dialog. A true result tells the caller the request
        // was handled here.
        if (requestCode == 19990 && resultCode == Activity.RESULT_OK) {
            core.connect();

            return true;
        }

        if (requestCode == 19990 && resultCode == Activity.RESULT_CANCELED) {
            VpnStatus.updateStateString("USER_VPN_PERMISSION_CANCELLED", "", R.string.ovpn_state_user_vpn_permission_cancelled, ConnectionStatus.LEVEL_NOTCONNECTED);

            showPermissionDialog();

            return true;
        }

        // An OK result for request 1001 disconnects.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            disconnect();

            return true;
        }

        return false;
    }

    private void showPermissionDialog() {
        if (dialog == null) {
            // The dialog is built once and then reused. From N onward it has its own message and
            // an extra button that opens the system VPN settings.
            boolean isAboveN = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
            AlertDialog.Builder baseBuilder = new AlertDialog.Builder(context)
                    .setTitle(R.string.vpc_permission_deny_title)
                    .setMessage(isAboveN ? R.string.vpc_permission_deny_message_above_n : R.string.vpc_permission_deny_message_below_n);

            AlertDialog.Builder subBuilder = baseBuilder
                    .setNegativeButton(R.string.vpc_permission_deny_negative, (dialog, which) -> onDenyCancel(dialog, which));

            if (isAboveN) {
                subBuilder.setPositiveButton(R.string.vpc_permission_deny_positive, (dialog, which) -> openVpnSettings(dialog, which));
            }

            this.dialog = subBuilder.create();
        }

        dialog.show();
    }

    private void onDenyCancel(DialogInterface dialog, int which) {
        // Dismisses the stored dialog, which is the same dialog the button belongs to.
        this.dialog.dismiss();
    }

    private void openVpnSettings(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent("android.settings.VPN_SETTINGS");
            // NEW_TASK lets the settings screen start from a non-Activity context; a failure to
            // start it is only printed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reset() {
        core.disconnectForced();
    }

    public boolean isConnected() {
        // Requires both a running service and the CONNECTED state, which is stricter than the
        // core.isConnected check used elsewhere.
        return core.isServiceRunning() && core.getStatus() == ConnectionState.CONNECTED;
    }

    public ServerInfo getCurrentProfile() {
        ServerHolder req = core.getCurrentServer();

        if (req != null && req.server != null) {
            return req.server;
        }

        return null;
    }

    public TrafficInfo getTrafficStats() {
        long downSize = PrefsStore.getDownloadedBytes(context);
        long upSize = PrefsStore.getUploadedBytes(context);
        String downText = OpenVPNService.humanReadableByteCount(downSize, false, context.getResources());
        String upText = OpenVPNService.humanReadableByteCount(upSize, false, context.getResources());
        // Only the download and upload texts are filled; the last two fields are empty strings.
        return new TrafficInfo(downText, upText, "", "");
    }

    public String getElapsedTime() {
        return elapsedText;
    }

    private void resetElapsed() {
        elapsedText = "00:00:00";
    }

    private void startTimer() {
        // Does nothing when not connected or when the clock is already running. A timer that
        // exists but is not running is cancelled and replaced.
        if (core == null || !core.isConnected() || (timer != null && timerRunning)) return;

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timerRunning = true;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timerHandler.post(tickTask);
            }
        }, 1000, 1000);
    }

    private void resetTimer() {
        // Clears the text to 00:00:00 and also stops the timer.
        resetElapsed();
        stopTimer();
    }

    private void stopTimer() {
        timerRunning = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private class ElapsedTimeTask implements Runnable {
        public void run() {
            updateElapsed();
            EventBus.getDefault().postSticky(elapsedText);
        }

        private void updateElapsed() {
            long start = PrefsStore.getConnectionStart(context);

            // With no stored start, the current time becomes the start, so the first tick shows
            // 00:00:00.
            if (start <= 0) {
                start = System.currentTimeMillis();
                PrefsStore.setConnectionStart(context, start);
            }

            long totalTime = (System.currentTimeMillis() - start) / 1000;  //divide by 1000 for second

            // A stored start in the future gives a negative duration; the start is reset to now
            // and zero is shown.
            if (totalTime < 0) {
                PrefsStore.setConnectionStart(context, System.currentTimeMillis());
                totalTime = 0;
            }

            int day = 0;
            int hour = 0;
            int minute = 0;
            int second = 0;
            // Example: 90061 s gives day 1 with 3661 s left, which is hour 1, minute 1, second 1.
            // The day then adds 24 hours, giving "25:01:01".
            if (totalTime >= 86400) {
                day = (int) (totalTime / 86400);
                totalTime = totalTime - (86400 * day);
                hour = (int) (totalTime / 3600);
                totalTime = totalTime - (3600 * hour);
                minute = (int) (totalTime / 60);
                second = (int) (totalTime % 60);
            } else if (totalTime >= 3600) {
                hour = (int) (totalTime / 3600);
                totalTime = totalTime - (3600 * hour);
                minute = (int) (totalTime / 60);
                second = (int) (totalTime % 60);
            } else if (totalTime < 3600 && totalTime >= 60) {
                minute = (int) (totalTime / 60);
                second = (int) (totalTime % 60);
            } else if (totalTime < 60) {
                second = (int) totalTime;
            }

            if (day > 0) {
                hour = hour + (24 * day);
            }

            String hourTxt = String.format(Locale.US, "%02d", hour);
            String minuteTxt = String.format(Locale.US, "%02d", minute);
            String secondTxt = String.format(Locale.US, "%02d", second);

            elapsedText = String.format(Locale.US, "%s:%s:%s", hourTxt, minuteTxt, secondTxt);
        }
    }

    class VpnStateListener implements VpnListener {

        public void onVipChanged(boolean isVip) {
        }

        public void onReleased() {
        }

        public void onReady() {
        }

        public void onServerSelected(ServerHolder req) {
        }

        @Override
        public void onPermissionRequired() {
            // A non-Activity context fails the cast and lands in the catch, which shows a toast
            // and sets the state back to IDLE.
            try {
                ((Activity) context).startActivityForResult(core.prepareVpnIntent(), 19990);
            } catch (Exception e) {
                Toast.makeText(context, R.string.no_vpn_support_system, Toast.LENGTH_LONG).show();
                core.setStatus(ConnectionState.IDLE);
            }

            // Posts status 2 in both outcomes, the same status that CONNECTING posts.
            EventBus.getDefault().postSticky(new VpnStatusEvent(2, -1, ""));
        }

        public void onCancelled() {
            // A null token removes every pending callback on mainHandler, including the stop
            // scheduled by disconnect.
            mainHandler.removeCallbacksAndMessages(null);
        }

        @Override
        public void onError() {
            broadcastStatus("ERROR");
        }

        @Override
        public void onFailed() {
            broadcastStatus("FAIL");
        }

        @Override
        public void onDisconnected() {
            broadcastStatus("DISCONNECT");
        }

        private void broadcastStatus(String stateName) {
            // Status 0 covers every state except CONNECTED (1) and CONNECTING (2). Clearing the
            // stored start and traffic makes the next connection count from zero.
            EventBus.getDefault().postSticky(new VpnStatusEvent(0, -1, stateName));

            PrefsStore.clearConnectionStart(context);
            PrefsStore.clearTraffic(context);
        }

        @Override
        public void onConnected(ServerHolder request) {
        }

        @Override
        public void onServerChanged(ServerHolder request) {
        }

        @Override
        public void onStatusChanged(ConnectionState conState) {
            if (conState == ConnectionState.CONNECTED) {
                EventBus.getDefault().postSticky(new VpnStatusEvent(1, -1, conState.name()));
                PrefsStore.markConnectionStart(context);
                PrefsStore.markTrafficStart(context);
            } else if (conState == ConnectionState.CONNECTING) {
                EventBus.getDefault().postSticky(new VpnStatusEvent(2, -1, conState.name()));
            } else {
                broadcastStatus(conState.name());
            }

            if (!core.needsRetry() || conState != ConnectionState.CONNECTING) {
                // CONNECTED starts the clock. ERROR and FAIL run a preflight with no callback and
                // reset the clock. IDLE keeps the clock running only while the service is still
                // up. DISCONNECT resets the clock.
                switch (conState) {
                    case CONNECTED:
                        startTimer();
                        break;

                    case ERROR:
                    case FAIL:
                        core.runPreflight(null);
                        resetTimer();
                        break;

                    case IDLE:
                        if (core.isServiceRunning()) {
                            startTimer();
                        } else {
                            resetTimer();
                        }

                        break;

                    case DISCONNECT:
                        resetTimer();
                        break;
                }
            }

        }
    }
}
