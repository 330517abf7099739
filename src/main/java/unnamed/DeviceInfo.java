/*
 * Mostly plain lookups on Locale, Build and system services, plus a few that use stored data.
 * getDeviceId() returns the id stored by PrefsStore, or else derives one from the Android id or a
 * random number and stores it, so later calls return the same value. getCachedCountryCode()
 * prefers the country code in the stored country info JSON and falls back to the locale.
 * isIdleRequired() reads the doze state through VpnManager's context.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.math.BigInteger;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

/** Device and app facts, with those the VPN core and the app settings ask besides. */
public class DeviceInfo {
    /** The settings' working mode; 0 is their normal path. */
    public static int mode = 0;

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Empty when the default locale has no region.
     */
    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getAndroidVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getSimOperator(Context ctx) {
        try {
            final TelephonyManager mTelephonyMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            return mTelephonyMgr.getSimOperator();
        } catch (Exception e) {
            // Any failure, for example a missing telephony service, returns an empty string
            // instead of throwing.
            return "";
        }
    }

    public static boolean isScreenInteractive(Context ctx) {
        PowerManager powerManager = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
        // Below API 21 the older isScreenOn() is used.
        if (Build.VERSION.SDK_INT < 21) {
            return powerManager.isScreenOn();
        } else {
            return powerManager.isInteractive();
        }
    }

    public static String getAndroidId(Context context) {
        String str = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(str)) {
            // Without an Android id, every call returns a new random number. getDeviceId() stores
            // its result so that the value stays fixed.
            return String.valueOf(generateRandomId());
        }
        return str;
    }

    public static Long generateRandomId() {
        // If building the number throws, this positive time value is kept and the loop ends with
        // it.
        long randomId = System.currentTimeMillis();
        do {
            try {
                UUID uuid = UUID.randomUUID();
                ByteBuffer bb = ByteBuffer.wrap(new byte[16]);
                bb.putLong(uuid.getLeastSignificantBits());
                bb.putLong(uuid.getMostSignificantBits());
                // The 16 bytes are read as one signed big-endian number, and longValue() keeps its
                // low 64 bits. Those are the bytes written second, so the result equals
                // getMostSignificantBits(). About half of the tries are negative and repeat the
                // loop.
                BigInteger bigInt = new BigInteger(bb.array());
                randomId = bigInt.longValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } while (randomId < 0);
        return randomId;
    }

    public static boolean hasActiveInterface() {
        try {
            // Returns true as soon as any interface is up. Errors while listing the interfaces end
            // in false.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp() && networkInterface.getName().contains("")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getDeviceId(Context context) {
        String deviceId = PrefsStore.loadDeviceId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        String androidId = getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            deviceId = androidId;
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = String.valueOf(generateRandomId());
        }
        // Stored each time a new id is derived, so the next call takes the early return above.
        PrefsStore.saveDeviceId(context, deviceId);
        return deviceId;
    }

    public static String getCachedCountryCode(Context context) {
        String countryCode = "";
        try {
            if(context != null){
                JSONObject obj = PrefsStore.loadCountryInfo(context);
                if (obj != null) {
                    // getString throws when the key is missing. The catch then leaves the code
                    // empty, so the locale's country is used instead.
                    countryCode = obj.getString("countryCode");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(countryCode)) {
            countryCode = DeviceInfo.getCountryCode();
        }
        return countryCode;
    }

    public static String getAppVersion(Context context) {
        return "2.1.4";
    }

    public static int getAppVersionCode(Context context) {
        return 201906020;
    }

    /** The lowest stored count at which the settings' threshold is met. */
    public static int getMinVersion() {
        return 1;
    }

    /** True while the device is in doze, when the VPN is to stay idle. */
    public static boolean isIdleRequired() {
        VpnManager manager = VpnManager.getInstance();
        // A null VpnManager instance makes the result false instead of throwing.
        PowerManager power = manager == null ? null : (PowerManager) manager.context.getSystemService(Context.POWER_SERVICE);
        return power != null && power.isDeviceIdleMode();
    }
}
