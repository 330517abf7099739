/*
 * Static helpers over ServerListResponse. list is the common entry: a null profile, a missing VIP
 * section or a missing server list becomes an empty list, so the queries never iterate a null
 * list. Ranking sorts copies through NodeComparator with one fixed time, and lookups match servers
 * by host string.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Queries on the server profile (the server-list answer): its two server lists (the free list,
 * and the VIP list that the core also calls its fallback list), their ports, ranking and routes.
 */
public class ServerUtils {
    /** A ping older than this no longer ranks a server. */
    private static final long PING_LIFETIME = 60 * 60 * 1000L;

    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * The rank of a server by its ping measured at pingTime: lower is better, below 0 unknown
     * (never measured, no answer, or measured over an hour before baseTime).
     */
    public static float rank(long pingTime, int ping, long baseTime) {
        // For example, a 120 ms ping taken 10 minutes before baseTime ranks 121, while the same
        // ping taken 61 minutes before ranks -1.
        if (pingTime <= 0 || ping < 0 || baseTime - pingTime > PING_LIFETIME) return -1f;
        // The +1 keeps a measured 0 ms ping positive, apart from the -1 of an unknown ping.
        return ping + 1f;
    }

    private static List<ServerInfo> list(ServerListResponse profile, boolean vip) {
        List<ServerInfo> servers = null;
        // The VIP list is reached only through getVip, which may itself be null.
        if (profile != null) servers = vip ? (profile.getVip() == null ? null : profile.getVip().getServers()) : profile.getServers();
        return servers == null ? new ArrayList<ServerInfo>() : servers;
    }

    private static List<ServerInfo> sort(List<ServerInfo> servers, long now) {
        // The sort works on a copy, so the list passed in keeps its order.
        List<ServerInfo> sorted = new ArrayList<>(servers);
        // A single now for the whole sort keeps every comparison on the same time base.
        Collections.sort(sorted, new NodeComparator(now));
        return sorted;
    }

    public static List<ServerInfo> sortFreeServers(ServerListResponse profile, long now) {
        return sort(list(profile, false), now);
    }

    public static List<ServerInfo> sortVipServers(ServerListResponse profile, long now) {
        return sort(list(profile, true), now);
    }

    /** The servers of one list, each in its own holder. */
    public static List<ServerHolder> getServers(ServerListResponse profile, boolean fallback) {
        List<ServerHolder> holders = new ArrayList<>();
        // The holders wrap the profile's own objects, and isUpToDate later compares them by
        // identity.
        for (ServerInfo server : list(profile, fallback)) holders.add(hold(server));
        return holders;
    }

    /** The best-ranked server of one list, or null when it is empty. */
    public static ServerHolder pickServer(ServerListResponse profile, boolean vip) {
        // Sorts the whole list only to take its head, ranked against the current time.
        List<ServerInfo> servers = sort(list(profile, vip), now());
        return servers.isEmpty() ? null : hold(servers.get(0));
    }

    private static ServerHolder hold(ServerInfo server) {
        ServerHolder holder = new ServerHolder();
        holder.server = server;
        return holder;
    }

    private static ServerInfo find(ServerInfo server, ServerListResponse profile) {
        // The free list is searched before the VIP list and the first host match wins, so a host
        // found in both lists resolves to its free entry.
        for (boolean vip : new boolean[]{false, true}) {
            for (ServerInfo candidate : list(profile, vip)) {
                if (TextUtils.equals(candidate.getHost(), server.getHost())) return candidate;
            }
        }
        return null;
    }

    /** True when the holder holds the profile's own record of its server. */
    public static boolean isUpToDate(ServerHolder holder, ServerListResponse profile) {
        // Compares identity, not equality: a holder from an older profile fails here even when the
        // host is unchanged, while canRefresh still succeeds for it.
        return find(holder.server, profile) == holder.server;
    }

    public static boolean canRefresh(ServerHolder holder, ServerListResponse profile) {
        return find(holder.server, profile) != null;
    }

    /** The profile's record of the same host, or the server itself when the profile lacks it. */
    public static ServerInfo refresh(ServerInfo server, ServerListResponse profile) {
        // A null server gives null.
        ServerInfo current = server == null ? null : find(server, profile);
        return current == null ? server : current;
    }

    /** The other servers of the same list. */
    public static List<ServerInfo> getAlternatives(ServerInfo server, ServerListResponse profile) {
        List<ServerInfo> others = new ArrayList<>();
        // The list searched follows the server's own isVip flag, not the list that actually holds
        // it.
        for (ServerInfo candidate : list(profile, server.isVip())) {
            if (!TextUtils.equals(candidate.getHost(), server.getHost())) others.add(candidate);
        }
        return others;
    }

    /** The TCP ports of one list's config (the VIP list falls back to the main config). */
    public static int[] getPorts(ServerListResponse profile, boolean vip) {
        if (profile == null) return null;
        ServerConfig config = vip && profile.getVip() != null && profile.getVip().getConfig() != null
                ? profile.getVip().getConfig() : profile.getConfig();
        // Returns null, not an empty array, when no ports are configured; applyServers in
        // ServerListRefreshTask treats null as nothing to measure.
        if (config == null || config.getTcpPorts() == null) return null;
        int[] ports = new int[config.getTcpPorts().size()];
        // Copies the Integer list into an int[]; a null element would throw on unboxing.
        for (int i = 0; i < ports.length; i++) ports[i] = config.getTcpPorts().get(i);
        return ports;
    }

    public static List<LatencyScore> getPingTargets(ServerListResponse profile, boolean vip) {
        List<LatencyScore> targets = new ArrayList<>();
        // Each target carries the host that later matches its score back to the servers.
        for (ServerInfo server : list(profile, vip)) targets.add(new LatencyScore(server.getHost(), server.getProbeUrl()));
        return targets;
    }

    public static boolean hasValidPing(List<LatencyScore> scores) {
        for (LatencyScore score : scores) {
            // A score of 0 counts as an answer; only negative scores mean no answer.
            if (score.score >= 0) return true;
        }
        return false;
    }

    /** The tunnel takes all IPv4 traffic. */
    public static List<String> getRoutes(ServerListResponse profile, boolean vip) {
        // Ignores both arguments.
        return Collections.singletonList("0.0.0.0/0");
    }

    /** The list's own servers stay outside the tunnel. */
    public static List<String> getExcludedRoutes(ServerListResponse profile, boolean vip) {
        List<String> routes = new ArrayList<>();
        for (ServerInfo server : list(profile, vip)) routes.add(server.getHost() + "/32");
        return routes;
    }
}
