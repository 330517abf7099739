/*
 * When bound to an activity, builds one check per label from a string array, then steps through
 * them on a main-thread handler. check drives the chain: each call finishes the previous item,
 * starts the current one and schedules the next. The call whose index equals the list size ends
 * the page. stop and a new bind both remove pending steps, so only one chain runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import com.norretor.wifibooster.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The security check page: the checks of the list run in turn under the scan view, and the page
 * ends when the last one is done.
 */
public class ScanStateView extends BasePageView {
    /**
     * Delay between steps: a list of n checks takes n times this, so 5 checks take 3.5 s.
     */
    private static final long STEP_MILLIS = 700;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<SecurityCheckItem> items = new ArrayList<>();
    private SecurityCheckAdapter adapter;

    public ScanStateView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_scan_state;
    }

    @Override
    public void onActivityBound(Activity activity) {
        super.onActivityBound(activity);
        // Removes the steps of an earlier bind so two chains never advance the same list.
        handler.removeCallbacksAndMessages(null);
        items.clear();
        for (String label : activity.getResources().getStringArray(R.array.wifibooster_security_checks)) {
            SecurityCheckItem item = new SecurityCheckItem();
            item.setLabel(label);
            items.add(item);
        }
        adapter = new SecurityCheckAdapter(activity);
        adapter.setItems(items);
        ((ListView) findView(R.id.lv_security_check)).setAdapter(adapter);
        check(0);
    }

    /**
     * Marks the check before index as done and starts the one at index.
     */
    private void check(final int index) {
        if (index > 0) {
            items.get(index - 1).setStatus(0);
            items.get(index - 1).setDone(true);
        }
        if (index < items.size()) {
            items.get(index).setStatus(9);
            // At the last item this posts check(size), which only marks that item done and ends
            // the page.
            handler.postDelayed(() -> check(index + 1), STEP_MILLIS);
        }
        adapter.notifyDataSetChanged();
        // With three labels, check(0) to check(2) start the items and check(3) marks the last one
        // done and finishes. An empty array finishes at check(0).
        if (index == items.size()) {
            finishAnimation();
        }
    }

    @Override
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
