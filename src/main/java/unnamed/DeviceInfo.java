package unnamed;

import android.content.Context;
import android.os.PowerManager;

/** Device facts of DeviceInfo2, with those the VPN core and the app settings ask besides. */
public class DeviceInfo extends DeviceInfo2 {
    /** The settings' working mode; 0 is their normal path. */
    public static int mode = 0;

    /** The lowest stored count at which the settings' threshold is met. */
    public static int getMinVersion() {
        return 1;
    }

    /** True while the device is in doze, when the VPN is to stay idle. */
    public static boolean isIdleRequired() {
        VpnManager manager = VpnManager.getInstance();
        PowerManager power = manager == null ? null : (PowerManager) manager.context.getSystemService(Context.POWER_SERVICE);
        return power != null && power.isDeviceIdleMode();
    }
}
