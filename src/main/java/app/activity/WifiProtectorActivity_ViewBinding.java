/*
 * Connects a WifiProtectorActivity to its inflated layout: the constructor finds each required
 * view by id, casts it and stores it in the activity's fields, and sends clicks on the Wi-Fi state
 * action button to onViewClicked. unbind undoes this by clearing those fields and the button's
 * listener, and it may run only once per binding.
 */
package app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.views.FeatureItemLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fastvpn.proxychanger.surfvpn.R;

public class WifiProtectorActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, which uses that null to detect a second
   * call.
   */
  private WifiProtectorActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to it.
   */
  private View btnWifiStateActionView;

  public WifiProtectorActivity_ViewBinding(final WifiProtectorActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivWifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'ivWifi'", ImageView.class);
    // Fetched as a plain View first because it feeds both the field cast below and the click
    // listener; a missing id throws, and this description appears in the message.
    view = Utils.findRequiredView(source, R.id.btn_wifi_state_action, "field 'btnWifiStateAction' and method 'onViewClicked'");
    target.btnWifiStateAction = Utils.castView(view, R.id.btn_wifi_state_action, "field 'btnWifiStateAction'", TextView.class);
    btnWifiStateActionView = view;
    // The debouncing listener ignores a repeat click until a re-enable posted to the main thread
    // runs, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvNameValue = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'tvNameValue'", TextView.class);
    target.tvIpValue = Utils.findRequiredViewAsType(source, R.id.tv_ip_value, "field 'tvIpValue'", TextView.class);
    target.tvLinkSpeedValue = Utils.findRequiredViewAsType(source, R.id.tv_link_speed_value, "field 'tvLinkSpeedValue'", TextView.class);
    target.tvWifiStateDetail = Utils.findRequiredViewAsType(source, R.id.tv_wifi_state_detail, "field 'tvWifiStateDetail'", TextView.class);
    target.tvWifiStateTitle = Utils.findRequiredViewAsType(source, R.id.tv_wifi_state_title, "field 'tvWifiStateTitle'", TextView.class);
    target.viewSpeedTest = Utils.findRequiredViewAsType(source, R.id.view_speed_test, "field 'viewSpeedTest'", FeatureItemLayout.class);
    target.viewNetworkBooster = Utils.findRequiredViewAsType(source, R.id.view_network_booster, "field 'viewNetworkBooster'", FeatureItemLayout.class);
  }

  @Override
  public void unbind() {
    WifiProtectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.ivWifi = null;
    target.btnWifiStateAction = null;
    target.tvNameValue = null;
    target.tvIpValue = null;
    target.tvLinkSpeedValue = null;
    target.tvWifiStateDetail = null;
    target.tvWifiStateTitle = null;
    target.viewSpeedTest = null;
    target.viewNetworkBooster = null;

    btnWifiStateActionView.setOnClickListener(null);
    btnWifiStateActionView = null;
  }
}
