/*
 * The boost count is a chain of delayed posts on the page's own main-thread handler. Each step()
 * shows the percent and posts the next step 300 ms later, 10 points higher. At 100 it calls
 * finishAnimation() instead. Example: 0, 10, up to 100 is eleven steps spread over about 3
 * seconds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.norretor.wifibooster.R;
import com.norretor.wifibooster.views.WifiWaveView;

/**
 * The boost page: the Wi-Fi waves run while the boost counts up to 100 %, then the page ends.
 */
public class BoostStateView extends BasePageView {
    private static final long STEP_MILLIS = 300;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView progressView;

    public BoostStateView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_boost_state;
    }

    @Override
    public void onActivityBound(Activity activity) {
        super.onActivityBound(activity);
        // Clears any chain left from an earlier binding, so a page that is bound again restarts
        // from 0 instead of running two counts at once.
        handler.removeCallbacksAndMessages(null);
        progressView = (TextView) findView(R.id.tv_boost_progress);
        ((WifiWaveView) findView(R.id.wave_boost)).startWave();
        step(0);
    }

    private void step(final int percent) {
        progressView.setText(progressView.getContext().getString(R.string.wifibooster_boost_progress, percent));
        if (percent < 100) {
            handler.postDelayed(() -> step(percent + 10), STEP_MILLIS);
        } else {
            finishAnimation();
        }
    }

    @Override
    public void stop() {
        // Drops the pending step, so the count halts and finishAnimation() is not reached.
        handler.removeCallbacksAndMessages(null);
    }
}
