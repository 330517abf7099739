/*
 * Subclasses supply only a layout id and a title string. onCreate() applies both after the
 * parent's setup.
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

/**
 * A screen with its layout and a title in its toolbar, whose home button goes back.
 */
public abstract class BaseActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setTitle(getScreenTitle());
        // Null when the theme has no action bar, in which case no up arrow is shown.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public abstract int getLayoutId();

    public abstract String getScreenTitle();
}
