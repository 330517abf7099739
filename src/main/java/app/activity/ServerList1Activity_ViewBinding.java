/*
 * Wires ServerList1Activity's three annotated fields to views inside a given root view, and clears
 * them again on unbind. Each lookup is required and by resource id; the quoted text names the
 * field if the view is missing.
 */
package app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fastvpn.proxychanger.surfvpn.R;

public class ServerList1Activity_ViewBinding implements Unbinder {
  private ServerList1Activity target;

  public ServerList1Activity_ViewBinding(ServerList1Activity target, View source) {
    this.target = target;

    target.countriesListView = Utils.findRequiredViewAsType(source, R.id.countries_list_view, "field 'countriesListView'", RecyclerView.class);
    target.mNodataView = Utils.findRequiredView(source, R.id.no_data, "field 'mNodataView'");
    target.refreshData = Utils.findRequiredViewAsType(source, R.id.refresh_data, "field 'refreshData'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ServerList1Activity target = this.target;
    // A second unbind fails here, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countriesListView = null;
    target.mNodataView = null;
    target.refreshData = null;
  }
}
