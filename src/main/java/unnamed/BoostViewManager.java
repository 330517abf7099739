/*
 * Process-wide holder of the booster screens' shared state: three page views that are created
 * lazily and then reused, the native ad holder, the finish callback, mode, enabled flag and the
 * latest speed progress. Callers create it with getInstance and configure it through the chained
 * setters. Page views and fragments read it through peekInstance, so getInstance has to have run
 * before them. launch opens WifiBoosterActivity from the given context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norretor.wifibooster.WifiBoosterActivity;

public class BoostViewManager {
    private static BoostViewManager instance;

    /**
     * Returns null until getInstance has created the instance, and unlike getInstance it never
     * creates one.
     */
    public static BoostViewManager peekInstance() {
        return instance;
    }

    public static BoostViewManager getInstance() {
        if (instance == null) {
            instance = new BoostViewManager();
        }
        return instance;
    }

    private int mode = 0;
    private BasePageView firstView;
    private BasePageView secondView;
    private BasePageView speedTestView;
    private FinishListener finishListener;
    private NativeAdHolder adHolder;
    private Class activityClass;
    private boolean enabled = true;

    /**
     * Holds the last speed value pushed by SpeedTestAnimView, in its speed × 1024 × 1024 scale.
     */
    private float progress = 0;

    private BoostViewManager() {
    }

    public Class getActivityClass() {
        return activityClass;
    }

    public void launch(Context context) {
        Intent intent = new Intent(context, WifiBoosterActivity.class);
        context.startActivity(intent);
    }

    public FinishListener getFinishListener() {
        return finishListener;
    }

    /**
     * The first call creates the view with that call's context and caches it. Later calls ignore
     * their context and return the same view, and getFirstView and getSpeedTestView work the same
     * way.
     */
    public BasePageView getSecondView(Context context) {
        if (secondView == null) {
            secondView = new BoostStateView(context);
        }
        return secondView;
    }

    public BasePageView getFirstView(Context context) {
        if (firstView == null) {
            firstView = new ScanStateView(context);
        }
        return firstView;
    }

    public NativeAdHolder getAdHolder() {
        return adHolder;
    }

    /**
     * The setters return this so that configuration can be chained.
     */
    public BoostViewManager setAdHolder(NativeAdHolder adHolder) {
        this.adHolder = adHolder;
        return this;
    }

    public BoostViewManager setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public BoostViewManager setFinishListener(final FinishListener finishListener) {
        this.finishListener = finishListener;
        return this;
    }

    public BoostViewManager setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public BasePageView getSpeedTestView(Context context) {
        if (speedTestView == null) {
            speedTestView = new SpeedTestAnimView(context);
        }
        return speedTestView;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    public interface FinishListener {
        void onFinish(Activity activity, boolean isFree, boolean isSpeedTestEnable);
    }
}
