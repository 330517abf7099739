/*
 * Writes a battery reading into a Bundle nested two levels deep, under "device" and then
 * "battery".
 */
package unnamed;

import android.os.Bundle;

public final class BatteryInfoBundle implements SignalWriter {
    private final double batteryLevel;
    private final boolean charging;

    public BatteryInfoBundle(double batteryLevel, boolean charging) {
        this.batteryLevel = batteryLevel;
        this.charging = charging;
    }

    @Override
    public final void writeTo(Object obj) {
        Bundle bundle = (Bundle) obj;
        Bundle deviceBundle = BundleUtil.getBundleOrEmpty(bundle, "device");
        // Each sub-bundle is put back into its parent, so the entries written below end up inside
        // the caller's bundle.
        bundle.putBundle("device", deviceBundle);
        Bundle batteryBundle = BundleUtil.getBundleOrEmpty(deviceBundle, "battery");
        deviceBundle.putBundle("battery", batteryBundle);
        batteryBundle.putBoolean("is_charging", this.charging);
        batteryBundle.putDouble("battery_level", this.batteryLevel);
    }
}
