/*
 * Fills the @BindView fields of DisconnectedReportActivity from a view tree and clears them again.
 * The constructor looks up each id in source, checks its type and assigns it to the matching
 * field. Utils.findRequiredViewAsType throws if a view is missing or of another type, so every
 * field is non-null once construction succeeds. unbind() nulls the same fields and can be called
 * only once.
 */
package app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import valvinex.net.flagview.FlagImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevel.nativead.MatrixNativeAdView;
import com.fastvpn.proxychanger.surfvpn.R;

public class DisconnectedReportActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); a null value marks the bindings as cleared.
   */
  private DisconnectedReportActivity target;

  public DisconnectedReportActivity_ViewBinding(DisconnectedReportActivity target, View source) {
    this.target = target;

    // The quoted description passed with each id names the field in the error thrown when that
    // view is absent or has the wrong type.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivCountryFlag = Utils.findRequiredViewAsType(source, R.id.iv_country_flag, "field 'ivCountryFlag'", FlagImageView.class);
    target.tvConnectedTo = Utils.findRequiredViewAsType(source, R.id.tv_connected_to, "field 'tvConnectedTo'", TextView.class);
    target.tvHourNumber = Utils.findRequiredViewAsType(source, R.id.tv_hour_number, "field 'tvHourNumber'", TextView.class);
    target.tvMinuteNumber = Utils.findRequiredViewAsType(source, R.id.tv_minute_number, "field 'tvMinuteNumber'", TextView.class);
    target.tvSecondNumber = Utils.findRequiredViewAsType(source, R.id.tv_second_number, "field 'tvSecondNumber'", TextView.class);
    target.tvUploadSpeedValue = Utils.findRequiredViewAsType(source, R.id.tv_upload_speed_value, "field 'tvUploadSpeedValue'", TextView.class);
    target.tvUploadSpeedUnit = Utils.findRequiredViewAsType(source, R.id.tv_upload_speed_unit, "field 'tvUploadSpeedUnit'", TextView.class);
    target.tvDownloadSpeedValue = Utils.findRequiredViewAsType(source, R.id.tv_download_speed_value, "field 'tvDownloadSpeedValue'", TextView.class);
    target.tvDownloadSpeedUnit = Utils.findRequiredViewAsType(source, R.id.tv_download_speed_unit, "field 'tvDownloadSpeedUnit'", TextView.class);
    target.layoutAdContainer = Utils.findRequiredViewAsType(source, R.id.layout_ad_container, "field 'layoutAdContainer'", MatrixNativeAdView.class);
    target.layoutAds = Utils.findRequiredViewAsType(source, R.id.layout_ads, "field 'layoutAds'", CardView.class);
  }

  @Override
  public void unbind() {
    DisconnectedReportActivity target = this.target;
    // A second unbind() finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is reset, so the activity no longer references views from
    // this tree.
    target.tvToolbarTitle = null;
    target.ivCountryFlag = null;
    target.tvConnectedTo = null;
    target.tvHourNumber = null;
    target.tvMinuteNumber = null;
    target.tvSecondNumber = null;
    target.tvUploadSpeedValue = null;
    target.tvUploadSpeedUnit = null;
    target.tvDownloadSpeedValue = null;
    target.tvDownloadSpeedUnit = null;
    target.layoutAdContainer = null;
    target.layoutAds = null;
  }
}
