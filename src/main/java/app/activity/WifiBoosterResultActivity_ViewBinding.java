/*
 * Connects WifiBoosterResultActivity's @BindView fields to views in the given source hierarchy and
 * routes taps on btn_rate_now to onViewClicked. Each lookup is required, so a missing id or a
 * wrong view type fails inside the constructor. unbind reverses this once: it nulls the fields and
 * clears the button's listener, and a second call throws IllegalStateException.
 */
package app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.views.FeatureItemLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevel.nativead.MatrixNativeAdView;
import com.fastvpn.proxychanger.surfvpn.R;

public class WifiBoosterResultActivity_ViewBinding implements Unbinder {
  private WifiBoosterResultActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View viewBtnRateNow;

  @UiThread
  public WifiBoosterResultActivity_ViewBinding(final WifiBoosterResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.viewCheckIp = Utils.findRequiredViewAsType(source, R.id.view_check_ip, "field 'viewCheckIp'", FeatureItemLayout.class);
    target.viewNetworkBooster = Utils.findRequiredViewAsType(source, R.id.view_network_booster, "field 'viewNetworkBooster'", FeatureItemLayout.class);
    // Looked up as a plain View first, so the same instance serves the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_rate_now, "field 'btnRateNow' and method 'onViewClicked'");
    target.btnRateNow = Utils.castView(view, R.id.btn_rate_now, "field 'btnRateNow'", TextView.class);
    viewBtnRateNow = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has been
    // handled, so rapid taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvWifiBoosted = Utils.findRequiredViewAsType(source, R.id.tv_wifi_boosted, "field 'tvWifiBoosted'", TextView.class);
    target.imgIconWifiBooster = Utils.findRequiredViewAsType(source, R.id.img_icon_wifi_booster, "field 'imgIconWifiBooster'", ImageView.class);
    target.tvContentRate = Utils.findRequiredViewAsType(source, R.id.tv_content_rate, "field 'tvContentRate'", TextView.class);
    target.layoutRate = Utils.findRequiredViewAsType(source, R.id.layout_rate, "field 'layoutRate'", ConstraintLayout.class);
    target.layoutAdContainer = Utils.findRequiredViewAsType(source, R.id.layout_ad_container, "field 'layoutAdContainer'", MatrixNativeAdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiBoosterResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the exception above.
    this.target = null;

    target.tvToolbarTitle = null;
    target.viewCheckIp = null;
    target.viewNetworkBooster = null;
    target.btnRateNow = null;
    target.tvWifiBoosted = null;
    target.imgIconWifiBooster = null;
    target.tvContentRate = null;
    target.layoutRate = null;
    target.layoutAdContainer = null;

    // Removing the listener drops its reference to target, which would otherwise keep the activity
    // reachable from the view.
    viewBtnRateNow.setOnClickListener(null);
    viewBtnRateNow = null;
  }
}
