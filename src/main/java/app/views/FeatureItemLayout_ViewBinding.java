/*
 * Assigns FeatureItemLayout's five view fields by id from a source view, and nulls them on unbind.
 * Each lookup throws with a message naming the field if the id is absent or the view is not of the
 * expected type. A layout missing any of these ids therefore fails when binding, not later in a
 * setter.
 */
package app.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fastvpn.proxychanger.surfvpn.R;

public class FeatureItemLayout_ViewBinding implements Unbinder {
  private FeatureItemLayout target;

  public FeatureItemLayout_ViewBinding(FeatureItemLayout target, View source) {
    this.target = target;

    target.ivFeatureHeader = Utils.findRequiredViewAsType(source, R.id.iv_feature_header, "field 'ivFeatureHeader'", ImageView.class);
    target.tvTitleFeatureLayout = Utils.findRequiredViewAsType(source, R.id.tv_title_feature_layout, "field 'tvTitleFeatureLayout'", TextView.class);
    target.tvDescFeatureLayout = Utils.findRequiredViewAsType(source, R.id.tv_desc_feature_layout, "field 'tvDescFeatureLayout'", TextView.class);
    target.tvButtonFeatureLayout = Utils.findRequiredViewAsType(source, R.id.tv_button_feature_layout, "field 'tvButtonFeatureLayout'", TextView.class);
    target.allViewFeatureItem = Utils.findRequiredViewAsType(source, R.id.all_view_feature_item, "field 'allViewFeatureItem'", LinearLayout.class);
  }

  /**
   * Works only once: the target reference is cleared before the fields, and a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    FeatureItemLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFeatureHeader = null;
    target.tvTitleFeatureLayout = null;
    target.tvDescFeatureLayout = null;
    target.tvButtonFeatureLayout = null;
    target.allViewFeatureItem = null;
  }
}
