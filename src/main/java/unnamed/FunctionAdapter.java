/*
 * Shows FunctionItem entries in rows of the rtp_item_permission layout, each with an icon, a title
 * and a description. The base adapter's generic holder callbacks are narrowed here:
 * createViewHolder builds a FunctionViewHolder through newViewHolder. The click, long-click and
 * bind callbacks cast the holder back to that type and call the function-specific methods.
 * Subclasses override those methods; the click ones do nothing by default, and the bind one fills
 * the three views.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norretor.runtimepermission.R;

import java.util.List;

public class FunctionAdapter extends BaseRecyclerAdapter<FunctionItem, RecyclerView.ViewHolder>
{

	public FunctionAdapter(Context context, List<FunctionItem> items)
	{
		super(context, items);
	}


	@Override
	public int getLayoutId()
	{
		return R.layout.rtp_item_permission;
	}

	@Override
	protected RecyclerView.ViewHolder createViewHolder(View convertView)
	{
		return newViewHolder(convertView);
	}

	protected FunctionViewHolder newViewHolder(View convertView)
	{
		return new FunctionViewHolder(convertView);
	}

	@Override
	protected void onItemClick(RecyclerView.ViewHolder holder, View view, FunctionItem item)
	{
		// The cast holds because every holder comes from newViewHolder, whose return type is
		// FunctionViewHolder; the same applies to the other two casts.
		onFunctionClick((FunctionViewHolder) holder, view, item);
	}

	protected void onFunctionClick(FunctionViewHolder holder, View view, FunctionItem item)
	{

	}

	@Override
	protected void onItemLongClick(RecyclerView.ViewHolder holder, View view, FunctionItem item)
	{
		onFunctionLongClick((FunctionViewHolder) holder, view, item);
	}

	protected void onFunctionLongClick(FunctionViewHolder holder, View view, FunctionItem item)
	{
	}

	@Override
	protected void bindItem(RecyclerView.ViewHolder holder, FunctionItem item, int position)
	{
		bindFunction((FunctionViewHolder) holder, item, position);
	}

	protected void bindFunction(FunctionViewHolder holder, FunctionItem item, int position)
	{
		holder.bind(item);
	}

	class FunctionViewHolder extends RecyclerView.ViewHolder
	{

		private ImageView iconView;
		private TextView titleView;
		private TextView descriptionView;

		FunctionViewHolder(View itemView)
		{
			super(itemView);
			// The three views are looked up once per inflated row and reused on every later bind.
			iconView = itemView.findViewById(R.id.iv_icon);
			titleView = itemView.findViewById(R.id.tv_title);
			descriptionView = itemView.findViewById(R.id.tv_description);
		}

		private void bind(FunctionItem info)
		{
			iconView.setImageResource(info.getIcon());
			titleView.setText(info.getTitle());
			descriptionView.setText(info.getDescription());
		}

	}
}
