/*
 * Loads the native "vpn" library when the class is first used and wraps its calls for connecting,
 * disconnecting, reading traffic counters and pinging servers. A single process-wide instance
 * holds the last VpnConfig passed to start, which asks VpnService.prepare and starts the given
 * service class only when no permission prompt is needed. measureLatency flattens LatencyScore
 * entries into parallel arrays for the native ping and writes the scores back by index.
 */
package valvinex.vpn.core;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import valvinex.vpn.core.fast.corelibs.SimpleService;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import unnamed.LatencyScore;
import unnamed.VpnConfig;

public class VpnHandlers {
    private static VpnHandlers sInstance;
    private VpnConfig config = null;

    static {
        try {
            System.loadLibrary("vpn");
        } catch (UnsatisfiedLinkError e) {
            // A failed normal load falls back to loading a copy of the library's file.
            loadCopy("vpn", e);
        }
    }

    /**
     * A library that another class loader of this process already holds (a test host runs the app
     * in several) loads again from a copy of its file.
     */
    private static void loadCopy(String name, UnsatisfiedLinkError error) {
        // Tries each directory on java.library.path in order; the first copy that loads ends the
        // search.
        for (String dir : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
            File lib = new File(dir, System.mapLibraryName(name));
            if (!lib.isFile()) continue;
            try {
                File copy = File.createTempFile(name, ".so");
                copy.deleteOnExit();
                Files.copy(lib.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                System.load(copy.getAbsolutePath());
                return;
            } catch (Exception e) {
                error.addSuppressed(e);
            }
        }
        // Reached only when no directory gave a loadable copy; each copy failure is attached to
        // the original error as a suppressed exception.
        throw error;
    }

    private VpnHandlers() {
    }

    public static VpnHandlers getInstance() {
        // Created once under the class lock; later calls return the same instance.
        synchronized (VpnHandlers.class) {
            if (sInstance == null)
                sInstance = new VpnHandlers();
        }
        return sInstance;
    }

    // Keeps the socket outside the VPN tunnel
    private void protectFd(int fd) {
        // Does nothing when no SimpleService instance exists.
        if (SimpleService.getInstance() != null)
            SimpleService.getInstance().protect(fd);
    }

    public VpnConfig getConfig() {
        return config;
    }

    public void start(Context ctx, VpnConfig config, Class serviceClass) {
        this.config = config;
        // prepare returns null only when VPN permission is already granted. Otherwise the service
        // is not started, but the config is still stored.
        Intent check = VpnService.prepare(ctx);
        if (check == null) {
            Intent i = new Intent(ctx, serviceClass);
            ctx.startService(i);
        }
    }

    public void measureLatency(List<LatencyScore> servers, int[] ports, int timeout) {
        // Null or empty servers or ports return early and leave every score unchanged.
        if (servers == null || servers.size() == 0 || ports == null || ports.length == 0) return;
        String[] hosts = new String[servers.size()];
        String[] probeUrls = new String[servers.size()];
        int[] scores = new int[servers.size()];
        for (int i = 0; i < hosts.length; i++) {
            hosts[i] = servers.get(i).host;
            probeUrls[i] = servers.get(i).probeUrl;
        }
        // The native call fills scores in place, so scores[i] belongs to servers.get(i).
        sendPing(timeout, hosts, probeUrls, ports, scores);
        for (int i = 0; i < scores.length; i += 1) {
            servers.get(i).score = scores[i];
        }
    }

    private native void sendPing(int timeout, String[] hosts, String[] probeUrls, int[] ports, int[] score);

    public native void connect(int pid, String local, int[] addresses, int[] masks, long cl, long lr, String config, boolean flag, int mode);

    public native void disconnect();

    public native long[] getStat();
}
