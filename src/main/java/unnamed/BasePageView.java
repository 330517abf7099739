/*
 * Each page keeps its view and one finish callback between showings. attach() stores the host's
 * callback and returns the view: it inflates the view the first time, and otherwise takes it out
 * of its old parent so it can be added again. detach() drops the callback. finishAnimation() posts
 * whatever callback is current, so a page that ends after detach() tells no one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page of the Wi-Fi booster (security check, boost, speed test). BoostViewManager keeps each
 * page for the whole process, so its view is made once and moves into the fragment that shows it.
 * The page runs its work once bound to the activity and ends with finishAnimation().
 */
public abstract class BasePageView {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View view;
    private Runnable onFinish;

    public BasePageView(Context context) {
        this.context = context;
    }

    public abstract int getLayoutId();

    /**
     * The page's view, taken out of the parent of an earlier showing. onFinish runs when the page
     * ends.
     */
    View attach(Runnable onFinish) {
        this.onFinish = onFinish;
        if (view == null) {
            // Inflated without a parent, so the attributes of the layout root that need a parent
            // are not applied here.
            view = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        } else if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    void detach() {
        onFinish = null;
    }

    public void onActivityBound(Activity activity) {
    }

    /**
     * Works only after the first attach(), because until then view is null.
     */
    public View findView(int id) {
        return view.findViewById(id);
    }

    /**
     * Stops the page's work; the speed test page stops its test.
     */
    public void stop() {
    }

    /**
     * The page has ended: its host is told on the next turn of the main thread.
     */
    public void finishAnimation() {
        final Runnable finish = onFinish;
        if (finish != null) {
            // Once posted, the callback runs even if detach() comes before the main thread reaches
            // it.
            handler.post(finish);
        }
    }
}
