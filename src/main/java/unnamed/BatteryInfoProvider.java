/*
 * Reads the battery level and charging state on the injected executor and returns them as a future
 * BatteryInfoBundle. The reading comes from the sticky battery-changed broadcast, so each provide
 * call takes a new snapshot.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.concurrent.Callable;

public final class BatteryInfoProvider implements SignalProvider<BatteryInfoBundle> {
    private final Context context;

    private final ListeningExecutorService taskExecutor;

    public BatteryInfoProvider(ListeningExecutorService taskExecutor, Context context) {
        this.taskExecutor = taskExecutor;
        this.context = context;
    }

    @Override
    public final ListenableFuture<BatteryInfoBundle> provide() {
        return this.taskExecutor.submit(new Callable<BatteryInfoBundle>() {
            @Override
            public final BatteryInfoBundle call() throws Exception {
                IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                // Passing a null receiver registers nothing; Android just returns the last sticky
                // battery Intent, or null if there is none.
                Intent batteryIntent = context.registerReceiver(null, intentFilter);

                // These defaults stand when no Intent comes back: level -1.0 and not charging.
                double batteryLevel = -1.0d;
                boolean charging = false;
                if (batteryIntent != null) {
                    int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                    int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                    int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                    // Level is a fraction of the scale: level 45 with scale 100 gives 0.45. If
                    // both extras are missing, -1 / -1 gives 1.0.
                    batteryLevel = ((double) level) / ((double) scale);
                    // A full battery counts as charging as well.
                    if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
                        charging = true;
                    }
                }
                return new BatteryInfoBundle(batteryLevel, charging);
            }
        });
    }
}
