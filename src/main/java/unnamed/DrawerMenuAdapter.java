/*
 * Supplies BaseRecyclerAdapter with the drawer row layout, a holder that finds the row's views
 * once, and the binding of each DrawerMenuItem onto them. Clicks go straight to the listener given
 * at construction, and long clicks do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fastvpn.proxychanger.surfvpn.R;

/**
 * The drawer's rows. A click hands the row's id (not its position) to the listener.
 */
public class DrawerMenuAdapter extends BaseRecyclerAdapter<DrawerMenuItem, DrawerMenuAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    private final OnItemClickListener listener;

    public DrawerMenuAdapter(Context context, OnItemClickListener listener) {
        super(context, null);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_drawer_menu;
    }

    @Override
    protected ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void onItemClick(ViewHolder holder, View view, DrawerMenuItem item) {
        // The listener is called without a null check, so the constructor needs a non-null one.
        listener.onItemClick(item.id);
    }

    @Override
    protected void onItemLongClick(ViewHolder holder, View view, DrawerMenuItem item) {
    }

    @Override
    protected void bindItem(ViewHolder holder, DrawerMenuItem item, int position) {
        holder.icon.setImageResource(item.icon);
        holder.title.setText(item.title);
        // Marks the row view selected, so any selector drawables in its layout show that state.
        holder.itemView.setSelected(item.selected);
        // GONE rather than INVISIBLE, so a row without a divider takes no space for it.
        holder.divider.setVisibility(item.divider ? View.VISIBLE : View.GONE);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final View divider;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_menu_icon);
            title = itemView.findViewById(R.id.tv_menu_title);
            divider = itemView.findViewById(R.id.view_menu_divider);
        }
    }
}
