/*
 * Binds SettingsActivity's image, language label and two switches by required id lookups, and
 * routes clicks on the change-language row to onViewClicked. The row view is kept in a field so
 * unbind can remove its click listener as well as null the bound fields.
 */
package app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fastvpn.proxychanger.surfvpn.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View languageLayout;

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.imgSettingsLangguage = Utils.findRequiredViewAsType(source, R.id.img_settings_langguage, "field 'imgSettingsLangguage'", ImageView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    target.settingsSwitchMalwareSecurity = Utils.findRequiredViewAsType(source, R.id.settings_switch_malware_security, "field 'settingsSwitchMalwareSecurity'", SwitchCompat.class);
    target.settingsSwitchNofityWidget = Utils.findRequiredViewAsType(source, R.id.settings_switch_nofity_widget, "field 'settingsSwitchNofityWidget'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.layout_change_language, "method 'onViewClicked'");
    languageLayout = view;
    // DebouncingOnClickListener passes a click on to doClick only when it is not a rapid repeat,
    // so a double tap does not open two language dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // Nulling the target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSettingsLangguage = null;
    target.tvLanguage = null;
    target.settingsSwitchMalwareSecurity = null;
    target.settingsSwitchNofityWidget = null;

    // Removing the listener drops the view's reference to the anonymous class, which holds the
    // activity.
    languageLayout.setOnClickListener(null);
    languageLayout = null;
  }
}
