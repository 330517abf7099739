/*
 * Static helpers that turn a speed into text with binary prefixes, and that read the current Wi-Fi
 * name. format picks the unit from the largest threshold the value reaches; formatScale uses the
 * same thresholds but integer division, for short dial labels.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.util.Locale;

/**
 * Speeds as text. The values are the speed test's Mbit/s scaled by 1024 * 1024, so 2.5 Mbit/s
 * comes in as 2,621,440 and reads "2.50 Mbps".
 */
public final class SpeedFormatter {
    private static final long KILO = 1024;
    private static final long MEGA = 1024 * 1024;

    private SpeedFormatter() {
    }

    public static String format(long value) {
        if (value >= MEGA) {
            return String.format(Locale.US, "%.2f Mbps", value / (double) MEGA);
        }
        if (value >= KILO) {
            // %.0f rounds, so 1,536 reads "2 Kbps", while 1,023 stays "1023 bps".
            return String.format(Locale.US, "%.0f Kbps", value / (double) KILO);
        }
        return value + " bps";
    }

    public static String formatSpeed(long value) {
        return format(value);
    }

    /**
     * The short label of a dial tick: 200K, 50M.
     */
    public static String formatScale(long value) {
        if (value >= MEGA) {
            // Integer division truncates: 1,572,864 gives "1M", and any value under 1,024 gives
            // "0K".
            return value / MEGA + "M";
        }
        return value / KILO + "K";
    }

    /**
     * The name of the Wi-Fi network without its quotes, or null when it isn't known.
     */
    public static String getSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ssid = wifiManager.getConnectionInfo().getSSID();
        if (ssid == null || ssid.equals(WifiManager.UNKNOWN_SSID)) {
            return null;
        }
        // Strips one leading quote and one trailing quote.
        return ssid.replaceAll("^\"|\"$", "");
    }
}
