/*
 * Shows Permission entries in rows of the rtp_item_permission layout, each with an icon, a title
 * and a description. createViewHolder builds a PermissionViewHolder through newViewHolder. The
 * base adapter's click, long-click and bind callbacks cast the holder back to that type and call
 * the permission-specific methods. Subclasses override those methods; the click ones do nothing by
 * default, and the bind one fills the three views from the permission.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norretor.runtimepermission.R;
import com.norretor.runtimepermission.model.Permission;

import java.util.List;

public class PermissionAdapter extends BaseRecyclerAdapter<Permission, RecyclerView.ViewHolder>
{

	public PermissionAdapter(Context context, List<Permission> items)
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

	protected PermissionViewHolder newViewHolder(View convertView)
	{
		return new PermissionViewHolder(convertView);
	}

	@Override
	protected void onItemClick(RecyclerView.ViewHolder holder, View view, Permission item)
	{
		// The cast holds because every holder comes from newViewHolder, whose return type is
		// PermissionViewHolder; the long-click and bind casts rely on the same thing.
		onPermissionClick((PermissionViewHolder) holder, view, item);
	}

	protected void onPermissionClick(PermissionViewHolder holder, View view, Permission item)
	{

	}

	@Override
	protected void onItemLongClick(RecyclerView.ViewHolder holder, View view, Permission item)
	{
		onPermissionLongClick((PermissionViewHolder) holder, view, item);
	}

	protected void onPermissionLongClick(PermissionViewHolder holder, View view, Permission item)
	{
	}

	@Override
	protected void bindItem(RecyclerView.ViewHolder holder, Permission item, int position)
	{
		bindPermission((PermissionViewHolder) holder, item, position);
	}

	protected void bindPermission(PermissionViewHolder holder, Permission item, int position)
	{
		holder.bind(item);
	}

	class PermissionViewHolder extends RecyclerView.ViewHolder
	{

		private ImageView iconView;
		private TextView titleView;
		private TextView descriptionView;

		PermissionViewHolder(View itemView)
		{
			super(itemView);
			// The three views are looked up once per inflated row and reused on every later bind.
			iconView = itemView.findViewById(R.id.iv_icon);
			titleView = itemView.findViewById(R.id.tv_title);
			descriptionView = itemView.findViewById(R.id.tv_description);
		}

		private void bind(Permission info)
		{
			iconView.setImageResource(info.getIcon());
			titleView.setText(info.getTitle());
			descriptionView.setText(info.getDescription());
		}

	}
}
