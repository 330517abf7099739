/*
 * Writes three boolean flags into a Bundle; only the third takes its value from the caller.
 */
package unnamed;

import android.os.Bundle;

public final class FlagsBundle implements SignalWriter {
    private final boolean pcbg;
    private final boolean phbg;
    private final boolean arLr;

    public FlagsBundle(boolean pcbg, boolean phbg, boolean arLr) {
        // the first two flags are always reported as false
        this.pcbg = false;
        this.phbg = false;
        this.arLr = arLr;
    }

    @Override
    public final void writeTo(Object obj) {
        // Throws ClassCastException if given anything but a Bundle.
        Bundle bundle = (Bundle) obj;
        bundle.putBoolean("c_pcbg", this.pcbg);
        bundle.putBoolean("c_phbg", this.phbg);
        bundle.putBoolean("ar_lr", this.arLr);
    }
}
