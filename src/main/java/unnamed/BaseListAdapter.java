/*
 * Leaves only getView() to subclasses, which inflate rows with getAdapterContext() and
 * getLayoutRes(). setItems() keeps the caller's list itself, not a copy, and redraws. The list
 * must not be null, because getCount() reads its size.
 */
package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of one row layout over a list of items.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    private final Context context;
    private final int layoutRes;
    private List<T> items = new ArrayList<>();

    public BaseListAdapter(Context context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public Context getAdapterContext() {
        return context;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids do not follow an item when the list changes.
        return position;
    }
}
