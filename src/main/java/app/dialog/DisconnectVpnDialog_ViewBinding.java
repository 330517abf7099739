/*
 * Connects a DisconnectVpnDialog to its inflated layout. The constructor looks up each view by id,
 * stores it in the matching field of the dialog, and attaches a click listener to the positive
 * button that calls onPositiveClicked. unbind reverses this by clearing every field and detaching
 * that listener, and it may run only once per binding.
 */
package app.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevel.nativead.MatrixNativeAdMediaView;
import com.calrevel.nativead.MatrixNativeAdView;
import com.fastvpn.proxychanger.surfvpn.R;

public final class DisconnectVpnDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private DisconnectVpnDialog target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View positiveButtonView;

  public DisconnectVpnDialog_ViewBinding(final DisconnectVpnDialog target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing from the layout or the view
    // has a different type.
    target.tvDialogMessage = Utils.findRequiredViewAsType(source, R.id.tv_dialog_message, "field 'tvDialogMessage'", TextView.class);
    target.nativeAdMediaView = Utils.findRequiredViewAsType(source, com.calrevel.R.id.native_ad_media_view, "field 'nativeAdMediaView'", MatrixNativeAdMediaView.class);
    target.layoutAdChoice = Utils.findRequiredViewAsType(source, R.id.layout_ad_choice, "field 'layoutAdChoice'", FrameLayout.class);
    target.layoutNativeAdIcon = Utils.findRequiredViewAsType(source, R.id.layout_native_ad_icon, "field 'layoutNativeAdIcon'", FrameLayout.class);
    target.ivAds = Utils.findRequiredViewAsType(source, R.id.iv_ads, "field 'ivAds'", ImageView.class);
    target.nativeAdTitle = Utils.findRequiredViewAsType(source, R.id.native_ad_title, "field 'nativeAdTitle'", TextView.class);
    target.nativeAdBody = Utils.findRequiredViewAsType(source, R.id.native_ad_body, "field 'nativeAdBody'", TextView.class);
    // The positive view is looked up once and used twice: as the typed field and as the click
    // target.
    View view = Utils.findRequiredView(source, R.id.tv_positive, "field 'tvPositive' and method 'onPositiveClicked'");
    target.tvPositive = Utils.castView(view, R.id.tv_positive, "field 'tvPositive'", TextView.class);
    positiveButtonView = view;
    // The debouncing listener filters out rapid repeated clicks, so one quick double tap does not
    // call onPositiveClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveClicked();
      }
    });
    target.tvCtaAds = Utils.findRequiredViewAsType(source, R.id.tv_cta_ads, "field 'tvCtaAds'", TextView.class);
    target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layoutAd'", ConstraintLayout.class);
    target.layoutAdContainer = Utils.findRequiredViewAsType(source, R.id.layout_ad_container, "field 'layoutAdContainer'", MatrixNativeAdView.class);
  }

  @Override
  public void unbind() {
    DisconnectVpnDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogMessage = null;
    target.nativeAdMediaView = null;
    target.layoutAdChoice = null;
    target.layoutNativeAdIcon = null;
    target.ivAds = null;
    target.nativeAdTitle = null;
    target.nativeAdBody = null;
    target.tvPositive = null;
    target.tvCtaAds = null;
    target.layoutAd = null;
    target.layoutAdContainer = null;

    // Detaching the listener removes the view's path back to the dialog.
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
  }
}
