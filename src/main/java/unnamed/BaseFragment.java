/*
 * Hosts a BasePageView that must be handed in with setPage() before the view is created.
 * onCreateView() inflates the layout and adds the page's view to the container. onViewCreated()
 * then binds the page to the activity, and onDestroyView() detaches the page so its finish
 * callback is dropped. Without a page, only the layout is shown.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A fragment made of its layout that shows a page view in the container getContainerId(). When
 * the page ends, the fragment refreshes.
 */
public abstract class BaseFragment extends Fragment {
    private BasePageView page;

    protected abstract int getLayoutId();

    protected abstract int getContainerId();

    public void setPage(BasePageView page) {
        this.page = page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        if (page != null) {
            ViewGroup pageContainer = root.findViewById(getContainerId());
            pageContainer.addView(page.attach(new Runnable() {
                @Override
                public void run() {
                    // The page can finish after the fragment has been removed, and isAdded() keeps
                    // refresh() from running in that case.
                    if (isAdded()) {
                        refresh();
                    }
                }
            }));
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (page != null) {
            page.onActivityBound(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        if (page != null) {
            page.detach();
        }
        super.onDestroyView();
    }

    /**
     * Runs when the page has ended.
     */
    public void refresh() {
    }
}
