package de.blinkt.openvpn.core;

import android.content.res.Resources;

import java.util.Locale;

/** Stand-in for ics-openvpn's OpenVPNService: only its byte-count formatting is used. */
public class OpenVPNService {

    /** 1536 bytes gives "1.5 KB"; with speed, bits per second in steps of 1000 ("12.0 kbit/s"). */
    public static String humanReadableByteCount(long bytes, boolean speed, Resources res) {
        if (speed) bytes = bytes * 8;
        int unit = speed ? 1000 : 1024;
        String suffix = speed ? "bit/s" : "B";
        if (bytes < unit) return bytes + " " + suffix;
        int exp = Math.min((int) (Math.log(bytes) / Math.log(unit)), 4);
        String prefix = String.valueOf((speed ? "kMGT" : "KMGT").charAt(exp - 1));
        // Ignores res; ics-openvpn builds this text from string resources in res.
        return String.format(Locale.US, "%.1f %s%s", bytes / Math.pow(unit, exp), prefix, suffix);
    }
}
