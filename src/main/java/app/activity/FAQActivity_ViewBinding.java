package app.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import valvinex.exitad.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FAQActivity_ViewBinding implements Unbinder {
  private FAQActivity target;

  public FAQActivity_ViewBinding(FAQActivity target, View source) {
    this.target = target;

    // The toolbar id comes from valvinex.exitad.R, matching the activity's import. The view is
    // required and throws if absent.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FAQActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
