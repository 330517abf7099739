/*
 * Generic RecyclerView adapter that holds a list of items, inflates one layout for every row and
 * leaves holder creation, binding and click handling to subclasses. onCreateViewHolder inflates
 * the layout from getLayoutId and passes it to createViewHolder. onBindViewHolder reads the item
 * at the position and calls bindItem, then attaches listeners that pass the holder, the clicked
 * view and that item to onItemClick and onItemLongClick. setItems and clearItems change the held
 * list in place and refresh every row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<O, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
{

	private static final String TAG = "lh";
	private List<O> items = null;
	private Context context;
	private LayoutInflater inflater;

	public BaseRecyclerAdapter(Context context, List<O> items)
	{
		this.context = context;
		// A null list becomes an empty one, so later calls can use the list without null checks. A
		// non-null list is kept as the same object, so setItems and clearItems clear and refill
		// the caller's own list.
		this.items = items == null ? new ArrayList<O>(0) : items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getItemCount()
	{
		return items == null ? 0 : items.size();
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are positions, so an item's id changes when the list is reordered.
		return position;
	}

	@Override
	public void onBindViewHolder(final VH holder, int position)
	{
		final View itemView = holder.itemView;
		final O item = items.get(position);
		bindItem(holder, item, position);

		// Listeners are set again on each bind, so a recycled row reports the item it shows now
		// rather than an earlier one.
		itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onItemClick(holder, v, item);
			}
		});
		itemView.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v)
			{
				onItemLongClick(holder, v, item);
				// Returning true consumes the long press, so no ordinary click follows it.
				return true;
			}
		});
	}

	@Override
	public VH onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View convertView = inflater.inflate(getLayoutId(), parent, false);
		return createViewHolder(convertView);
	}

	/**
	 * 设置项目
	 *
	 * @param items 项目列表
	 * @return {@link BaseRecyclerAdapter}
	 */
	public BaseRecyclerAdapter<O, VH> setItems(List<O> items)
	{
		// Nothing changes when the new items equal the current ones, for example with the same
		// list instance. Null input is ignored as well.
		if (items != null && !this.items.equals(items))
		{
			// Subclasses get this hook while the old items are still in the list.
			onBeforeItemsChange();
			this.items.clear();
			this.items.addAll(items);
			notifyDataSetChanged();
		}
		return this;
	}

	public void clearItems()
	{
		if (items != null)
		{
			items.clear();
			notifyDataSetChanged();
		}
	}

	public void onBeforeItemsChange()
	{

	}

	protected abstract void onItemLongClick(VH holder, View view, O item);

	@LayoutRes
	public abstract int getLayoutId();

	protected abstract VH createViewHolder(View convertView);

	protected abstract void onItemClick(VH holder, View view, O item);

	protected abstract void bindItem(VH holder, O item, int position);
}
