/*
 * initialize is called for the effect of VpnHandlers.getInstance() and keeps nothing. init does
 * the same and then starts AppService as a plain started service.
 */
package valvinex.vpn.core.fast.init;

import android.content.Context;
import android.content.Intent;

import valvinex.vpn.core.VpnHandlers;
import valvinex.vpn.core.fast.corelibs.AppService;

/** One-time set-up of the VPN core: its native engine, and for the app its watchdog service. */
public class Initializer {

    public static void initialize() {
        VpnHandlers.getInstance();
    }

    public static void init(Context context) {
        initialize();
        context.startService(new Intent(context, AppService.class));
    }
}
