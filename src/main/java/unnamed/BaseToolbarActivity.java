/*
 * Subclasses override either getLayoutId() or getLayoutResId(); if they override neither, layout
 * id 0 is passed to setContentView(). Both title fields refer to the same TextView, which is null
 * when the layout lacks that id. initViews() runs only after binding, so its overrides can use the
 * bound views.
 */
package unnamed;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fastvpn.proxychanger.surfvpn.R;

/**
 * A screen built from its layout: it sets getLayoutId() (or getLayoutResId()) as the content
 * view, binds the subclass's views with ButterKnife, finds the toolbar title (id
 * "tv_toolbar_title", as tvTitle and toolbarTitle) and then runs the view-setup hook initViews(),
 * which by default runs onSetupViews().
 */
public abstract class BaseToolbarActivity extends ToolbarActivity {
    protected TextView tvTitle;
    protected TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        tvTitle = toolbarTitle = findViewById(R.id.tv_toolbar_title);
        initViews();
    }

    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    public void initViews() {
        onSetupViews();
    }

    public void onSetupViews() {
    }
}
