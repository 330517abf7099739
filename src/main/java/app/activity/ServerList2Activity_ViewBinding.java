/*
 * Binds ServerList2Activity's list, empty-state view and refresh layout from the given root view
 * by required id lookups, and unbind nulls those fields again. The activity reference is dropped
 * first, so a second unbind throws IllegalStateException instead of touching the fields twice.
 */
package app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fastvpn.proxychanger.surfvpn.R;

public class ServerList2Activity_ViewBinding implements Unbinder {
  private ServerList2Activity activity;

  public ServerList2Activity_ViewBinding(ServerList2Activity activity, View target) {
    this.activity = activity;

    // Each lookup fails if its id is absent from the layout, naming the field from the quoted
    // text.
    activity.countriesListView = Utils.findRequiredViewAsType(target, R.id.countries_list_view, "field 'countriesListView'", RecyclerView.class);
    activity.mNodataView = Utils.findRequiredView(target, R.id.no_data, "field 'mNodataView'");
    activity.refreshData = Utils.findRequiredViewAsType(target, R.id.refresh_data, "field 'refreshData'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ServerList2Activity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.countriesListView = null;
    target.mNodataView = null;
    target.refreshData = null;
  }
}
