/*
 * Fills ConnectionStatusView's four view fields from a source view by id, and clears them on
 * unbind. Each lookup throws an exception naming the field when the id is missing or the view has
 * the wrong type.
 */
package app.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import valvinex.net.flagview.FlagImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fastvpn.proxychanger.surfvpn.R;

public class ConnectionStatusView_ViewBinding implements Unbinder {
  private ConnectionStatusView target;

  public ConnectionStatusView_ViewBinding(ConnectionStatusView target, View source) {
    this.target = target;

    target.countryButton = Utils.findRequiredViewAsType(source, R.id.connection_status_country, "field 'countryButton'", TextView.class);
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", FlagImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  /**
   * Works only once: the target is dropped first, so a second call throws IllegalStateException.
   * After it, the view's fields are null and its setters must not be used.
   */
  @Override
  public void unbind() {
    ConnectionStatusView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryButton = null;
    target.viewRoot = null;
    target.ivStatus = null;
    target.ivArrow = null;
  }
}
