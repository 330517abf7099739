/*
 * Connects MainActivity's view fields and click handlers to a view tree, and tears them down
 * again. The constructor looks up each view by id and assigns the ones MainActivity keeps as
 * fields. For seven clickable views it installs a DebouncingOnClickListener that calls the
 * matching MainActivity method, and it keeps each of those views in a private field so unbind()
 * can detach the listener later. unbind() throws if called twice, nulls every target field and
 * then removes each stored listener.
 */
package app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.views.ConnectionStatusView;
import app.views.FeatureItemLayout;
import app.views.PointToLineRotate;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevel.nativead.MatrixNativeAdView;
import com.fastvpn.proxychanger.surfvpn.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These seven fields hold the clickable views themselves, separate from MainActivity's fields,
   * so unbind() can still reach them after nulling the target's. Two of them, rate now and drawer
   * menu, have no target field at all.
   */
  private View statusCountryButton;

  private View connectButton;

  private View giftButton;

  private View messageCenterButton;

  private View coinsButton;

  private View rateNowButton;

  private View drawerMenuButton;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.viewDrawerMenu = Utils.findRequiredViewAsType(source, R.id.view_drawer_menu, "field 'viewDrawerMenu'", RecyclerView.class);
    // Only this id comes from valvinex.exitad.R; all others use the app's R.
    target.toolbar = Utils.findRequiredViewAsType(source, valvinex.exitad.R.id.toolbar, "field 'toolbar'", ViewGroup.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    // One local variable is reused for each clickable view: the view is found untyped, cast for
    // the target field where there is one, stored, and given its listener.
    View view;
    // findRequiredView throws if the id is missing, and its description names both the field and
    // the method for that error. castView then checks the type, here ConnectionStatusView.
    view = Utils.findRequiredView(source, R.id.status_country_view, "field 'statusCountryView' and method 'onClickedSelectLocation'");
    target.statusCountryView = Utils.castView(view, R.id.status_country_view, "field 'statusCountryView'", ConnectionStatusView.class);
    statusCountryButton = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has just handled,
    // so a fast double tap calls onClickedSelectLocation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the captured constructor parameter, not this.target, so the call would
        // still reach the activity after unbind() nulls the field. unbind() removes the listener
        // to stop that.
        target.onClickedSelectLocation();
      }
    });
    target.tvTimeConnected = Utils.findRequiredViewAsType(source, R.id.tv_time_connected, "field 'tvTimeConnected'", TextView.class);
    target.tvStatusConnected = Utils.findRequiredViewAsType(source, R.id.tv_status_connected, "field 'tvStatusConnected'", TextView.class);
    target.mPointToLineRotate = Utils.findRequiredViewAsType(source, R.id.pl_loading, "field 'mPointToLineRotate'", PointToLineRotate.class);
    view = Utils.findRequiredView(source, R.id.btn_connect, "field 'btnConnect' and method 'onViewClickedConnect'");
    // The field is typed as ViewGroup, so the connect button can be any layout container.
    target.btnConnect = Utils.castView(view, R.id.btn_connect, "field 'btnConnect'", ViewGroup.class);
    connectButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedConnect();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onClickGift'");
    target.ivGift = Utils.castView(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    giftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGift();
      }
    });
    target.ivRound1 = Utils.findRequiredViewAsType(source, R.id.iv_round1, "field 'ivRound1'", ImageView.class);
    target.ivRound2 = Utils.findRequiredViewAsType(source, R.id.iv_round2, "field 'ivRound2'", ImageView.class);
    target.ivRound2Shield = Utils.findRequiredViewAsType(source, R.id.iv_round2_shield, "field 'ivRound2Shield'", ImageView.class);
    target.viewSpeedTest = Utils.findRequiredViewAsType(source, R.id.layout_speed_test, "field 'viewSpeedTest'", FeatureItemLayout.class);
    target.viewWifiProtector = Utils.findRequiredViewAsType(source, R.id.layout_wifi_protected, "field 'viewWifiProtector'", FeatureItemLayout.class);
    target.tvContentRate = Utils.findRequiredViewAsType(source, R.id.tv_content_rate, "field 'tvContentRate'", TextView.class);
    target.layoutAdContainer = Utils.findRequiredViewAsType(source, R.id.layout_ad_container, "field 'layoutAdContainer'", MatrixNativeAdView.class);
    target.layoutRate = Utils.findRequiredViewAsType(source, R.id.layout_rate, "field 'layoutRate'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_message_center, "field 'ivMessageCenter' and method 'messageCenter'");
    target.ivMessageCenter = Utils.castView(view, R.id.iv_message_center, "field 'ivMessageCenter'", AppCompatImageView.class);
    messageCenterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messageCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_coins, "field 'ivCoins' and method 'clickCoins'");
    target.ivCoins = Utils.castView(view, R.id.iv_coins, "field 'ivCoins'", ImageView.class);
    coinsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCoins();
      }
    });
    // The rate-now view has no MainActivity field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.btn_rate_now, "method 'onViewClickedRate'");
    rateNowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedRate();
      }
    });
    // Like rate now, the drawer menu view is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.menu_drawer, "method 'onClickMenuDrawer'");
    drawerMenuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuDrawer();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first means any later call fails at the check above.
    this.target = null;

    // Fields are cleared first and listeners second. The stored clickable views stay reachable for
    // the second step because they belong to this binder.
    target.viewDrawerMenu = null;
    target.toolbar = null;
    target.drawer = null;
    target.statusCountryView = null;
    target.tvTimeConnected = null;
    target.tvStatusConnected = null;
    target.mPointToLineRotate = null;
    target.btnConnect = null;
    target.ivGift = null;
    target.ivRound1 = null;
    target.ivRound2 = null;
    target.ivRound2Shield = null;
    target.viewSpeedTest = null;
    target.viewWifiProtector = null;
    target.tvContentRate = null;
    target.layoutAdContainer = null;
    target.layoutRate = null;
    target.ivMessageCenter = null;
    target.ivCoins = null;

    // Setting the listener to null drops the anonymous listener and, with it, its captured
    // reference to the activity.
    statusCountryButton.setOnClickListener(null);
    statusCountryButton = null;
    connectButton.setOnClickListener(null);
    connectButton = null;
    giftButton.setOnClickListener(null);
    giftButton = null;
    messageCenterButton.setOnClickListener(null);
    messageCenterButton = null;
    coinsButton.setOnClickListener(null);
    coinsButton = null;
    rateNowButton.setOnClickListener(null);
    rateNowButton = null;
    drawerMenuButton.setOnClickListener(null);
    drawerMenuButton = null;
  }
}
