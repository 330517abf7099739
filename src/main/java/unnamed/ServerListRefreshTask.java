/*
 * A background task that makes sure servers exist locally, then hands the cached server profile to
 * VpnManager. When LocalStore says a refresh is due, it first ranks the profile's servers by
 * measured latency. On a first start with nothing stored it loads the bundled servers, and without
 * a last server it writes a default config. A static flag marks a run in progress. The finish
 * callback is called from doInBackground itself.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import valvinex.vpn.core.VpnHandlers;

import java.lang.ref.WeakReference;
import java.util.List;

public class ServerListRefreshTask extends AsyncTaskBase {

    /**
     * Static, so isRunning reports a run of any instance of this class.
     */
    private static volatile boolean running = false;
    private WeakReference<Context> contextRef;
    private FinishCallback finishCallback;

    public ServerListRefreshTask(Context context) {
        // Held weakly so the context of a closed screen can be collected while the task runs.
        this.contextRef = new WeakReference<Context>(context);
    }

    public static boolean isRunning() {
        return running;
    }

    @Override
    public Object doInBackground() {
        running = true;
        if (contextRef == null)
            return null;

        Context ctx = contextRef.get();

        //检测快速配置是否存在
        ServerInfo quickLaunch = PrefsStore.loadLastServer(ctx);

        //未连接过、没有快速配置且本地没有服务器节点时，加载内置服务器节点
        boolean connected = PrefsStore.hasConnected(ctx);
        // Bundled servers load only on a true first start: never connected, no last server and
        // nothing stored.
        if (!connected && quickLaunch == null && !LocalStore.hasStoredServers(ctx)) {
            LocalStore.loadBundledServers(ctx);
        }

        // Runs whenever no last server is saved, whatever the connection history.
        if (quickLaunch == null) {
            LocalStore.createDefaultConfig(ctx);
        }

        //判断是从服务器获取配置还是使用缓存
        boolean refreshProfile = LocalStore.shouldRefresh(ctx);
        // Both branches read the same cached profile; only a due refresh measures latency and
        // updates the refresh marks before handing it over.
        if (refreshProfile) {
            Logger.log("FROM SERVER");
            ServerListResponse profile = LocalStore.loadCachedProfile(ctx);
            applyResult(profile);
        }
        else {
            Logger.log("FROM CACHE");
            ServerListResponse profile = LocalStore.loadCachedProfile(ctx);
            // getInstance may return null, and then the profile is not handed over.
            VpnManager vm = VpnManager.getInstance();
            if (vm != null) {
                vm.setProfile(profile);
            }
        }

        running = false;
        notifyFinished();
        return null;
    }

    public void setFinishCallback(FinishCallback callback) {
        this.finishCallback = callback;
    }

    private void applyResult(ServerListResponse profile)
    {
        if (contextRef == null)
            return;

        Context ctx = contextRef.get();

        // A profile without config or servers is ignored, and VpnManager's profile stays as it
        // was.
        if (profile == null
            || profile.getConfig() == null
            || profile.getServers() == null
            )
            return;

        boolean freeUpdated;
        boolean vipUpdated;

        try {

            // The free list is measured before the VIP list; both are always measured because each
            // call is made before the || test.
            freeUpdated = applyServers(profile, false);

            vipUpdated = applyServers(profile, true);

            // The profile is marked updated only when some ping answered in either list;
            // VpnManager receives it either way.
            if (freeUpdated || vipUpdated) {
                LocalStore.markProfileUpdated(ctx);
                LocalStore.setProfileOutdated(ctx, false);
            }

            VpnManager vm = VpnManager.getInstance();
            if (vm != null) {
                vm.setProfile(profile);
            }
        }
        catch (Exception e) {
            // An exception also skips setProfile, since that call sits inside the try.
            e.printStackTrace();
        }
    }


    private boolean applyServers(ServerListResponse profile, boolean vip)
    {
        List<ServerInfo> nodes = null;
        int[] ports = null;
        List<LatencyScore> pings = null;

        // The VIP list counts only when the profile has one; otherwise the lists stay null and
        // false returns without measuring.
        if (!vip) {
            nodes = profile.getServers();
            ports = ServerUtils.getPorts(profile, false);
            pings = ServerUtils.getPingTargets(profile, false);
        }
        else if (profile.getVip() != null && profile.getVip().getServers() != null) {
            nodes = profile.getVip().getServers();
            ports = ServerUtils.getPorts(profile, true);
            pings = ServerUtils.getPingTargets(profile, true);
        }

        if (nodes == null || pings == null || ports == null)
            return false;

        // Measures the targets over the given ports; the loop below reads the scores this leaves
        // in them.
        VpnHandlers.getInstance().measureLatency(pings, ports, 3);
        for (LatencyScore w : pings) {
            for (ServerInfo p : nodes) {
                // Matched by host, so every server that shares a host gets the same score.
                if (TextUtils.equals(w.host, p.getHost())) {
                    // 在测得的延迟上加一点随机抖动作为显示值，负值保持不变
                    int averagePing = w.score < 0
                        ? w.score
                        : (int) (w.score + Math.random() * Math.max(10, w.score / 10));
                    // The raw score is kept for ranking and only the display value carries the
                    // jitter: a score of 200 shows as 200 to 219, and a score of 40 as 40 to 49,
                    // because the range is at least 10.
                    p.setPing(w.score);
                    p.setDisplayPing(averagePing);

                }
            }
        }
        // True when at least one target answered, that is, scored 0 or more.
        return ServerUtils.hasValidPing(pings);
    }

    private void notifyFinished() {
        if (finishCallback != null) {
            finishCallback.onFinished();
        }
    }

    public interface FinishCallback {

        /**
         * 加载完成回调
         */
        void onFinished();
    }
}
