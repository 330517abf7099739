package unnamed;

import androidx.appcompat.app.ActionBar;

/**
 * The action bar settings that the screens change.
 */
public class ActionBarController {
    private final ActionBar actionBar;

    public ActionBarController(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        actionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void setHomeAsUpEnabled(boolean enabled) {
        setDisplayHomeAsUpEnabled(enabled);
    }

    /**
     * Shows the home button, which ToolbarActivity and the screens handle as "back".
     */
    public void setHomeEnabled(boolean enabled) {
        actionBar.setHomeButtonEnabled(enabled);
        actionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void setHomeAsUpIndicator(int drawableRes) {
        actionBar.setHomeAsUpIndicator(drawableRes);
    }

    public void setHomeIcon(int drawableRes) {
        setHomeAsUpIndicator(drawableRes);
    }

    public void setShowTitle(boolean show) {
        actionBar.setDisplayShowTitleEnabled(show);
    }
}
