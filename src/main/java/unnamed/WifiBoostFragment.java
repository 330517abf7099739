/*
 * Fragment that hosts one of BoostViewManager's cached page views, chosen by mode, and on refresh
 * tells its BoostStateListener which stage ended. The manager is read through peekInstance when
 * the fragment is constructed, so getInstance must already have run. Both refresh and onDestroy
 * branch on the stored mode, which is 0 until setMode is called.
 */
package unnamed;

import android.content.Context;

import com.norretor.wifibooster.R;

public class WifiBoostFragment extends BaseFragment {
    private BoostStateListener listener;
    private int mode;

    private BoostViewManager manager = BoostViewManager.peekInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wifi_boost;
    }

    @Override
    public void refresh() {
        super.refresh();
        // With no listener set, refresh does only the base work.
        if (listener == null) return;
        // Modes 0 and 3 report the speed test's end, 1 the first page's, and 2 the second page's.
        // Any other value does nothing.
        switch (mode) {
            case 0:
                listener.onSpeedTestEnd();
                break;
            case 1:
                listener.onFirstPageEnd();
                break;
            case 2:
                listener.onSecondPageEnd();
                break;
            case 3:
                listener.onSpeedTestEnd();
                break;
        }
    }

    /**
     * Only modes 1–3 bind a view. Other values keep whatever page was set before.
     */
    public void setMode(Context context, int mode) {
        this.mode = mode;
        switch (mode) {
            case 3:
                setPage(manager.getSpeedTestView(context));
                break;
            case 2:
                setPage(manager.getSecondView(context));
                break;
            case 1:
                setPage(manager.getFirstView(context));
        }
    }

    public void setListener(BoostStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getContainerId() {
        return R.id.layout_anim;
    }

    @Override
    public void onDestroy() {
        // In mode 3, setMode has already created the cached speed test view, so this stops that
        // same view's runner before the fragment goes away.
        if (mode == 3) {
            BasePageView speedTestView = manager.getSpeedTestView(getContext());
            if (speedTestView != null) {
                speedTestView.stop();
            }
        }

        super.onDestroy();
    }

}
