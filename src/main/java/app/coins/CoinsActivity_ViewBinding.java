/*
 * Binds a CoinsActivity to its layout. The constructor fills the activity's ten view fields by id
 * and attaches debounced click listeners to five more views; these call the activity's back,
 * check-in, invite, rewarded video and tap-for-coins handlers. Each listener view is also kept in
 * a field so unbind can detach it. unbind clears the activity's fields and those listeners, and a
 * second call throws because target is already null.
 */
package app.coins;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fastvpn.proxychanger.surfvpn.R;

public class CoinsActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and set to null by unbind, which uses it as the already-unbound
   * marker.
   */
  private CoinsActivity target;

  private View ivBackView;

  private View layoutCheckinView;

  private View layoutInviteFriendView;

  private View layoutRewardVideoView;

  private View layoutTapGetCoinsView;

  public CoinsActivity_ViewBinding(final CoinsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing from source or the view is not of
    // the given class, so a layout change must keep these ids and types.
    target.tvCurrentCoins = Utils.findRequiredViewAsType(source, R.id.tv_current_coins, "field 'tvCurrentCoins'", TextView.class);
    target.tvReceivedCoins = Utils.findRequiredViewAsType(source, R.id.tv_received_coins, "field 'tvReceivedCoins'", TextView.class);
    target.btnLoadingReward = Utils.findRequiredViewAsType(source, R.id.btn_loading_reward, "field 'btnLoadingReward'", TextView.class);
    target.btnReward = Utils.findRequiredViewAsType(source, R.id.btn_reward, "field 'btnReward'", TextView.class);
    target.btnCheckin = Utils.findRequiredViewAsType(source, R.id.btn_checkin, "field 'btnCheckin'", TextView.class);
    target.btnInvite = Utils.findRequiredViewAsType(source, R.id.btn_invite, "field 'btnInvite'", TextView.class);
    target.btnTapGetCoins = Utils.findRequiredViewAsType(source, R.id.btn_tap_get_coins, "field 'btnTapGetCoins'", TextView.class);
    target.btnCount = Utils.findRequiredViewAsType(source, R.id.btn_count, "field 'btnCount'", TextView.class);
    target.mTvActionbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvActionbar'", TextView.class);
    // card_reward is typed only as ViewGroup, so any container can fill that slot in the layout.
    target.layoutReward = Utils.findRequiredViewAsType(source, R.id.card_reward, "field 'layoutReward'", ViewGroup.class);
    // These click targets have no matching field in the activity; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'actionBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_checkin, "method 'onBtnCheckinClicked'");
    layoutCheckinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCheckinClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invite_friend, "method 'onBtnInviteClicked'");
    layoutInviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnInviteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reward_video, "method 'onBtnRewardClicked'");
    layoutRewardVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnRewardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tap_get_coins, "method 'onViewClicked'");
    layoutTapGetCoinsView = view;
    // The debounce flag is shared by all these listeners, so one click briefly blocks clicks on
    // the other four views as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CoinsActivity target = this.target;
    // this.target is set to null first, so this guard rejects any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentCoins = null;
    target.tvReceivedCoins = null;
    target.btnLoadingReward = null;
    target.btnReward = null;
    target.btnCheckin = null;
    target.btnInvite = null;
    target.btnTapGetCoins = null;
    target.btnCount = null;
    target.mTvActionbar = null;
    target.layoutReward = null;

    // Listeners are removed so these views no longer hold references back to the activity through
    // the anonymous click handlers.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutCheckinView.setOnClickListener(null);
    layoutCheckinView = null;
    layoutInviteFriendView.setOnClickListener(null);
    layoutInviteFriendView = null;
    layoutRewardVideoView.setOnClickListener(null);
    layoutRewardVideoView = null;
    layoutTapGetCoinsView.setOnClickListener(null);
    layoutTapGetCoinsView = null;
  }
}
