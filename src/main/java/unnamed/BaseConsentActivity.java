/*
 * Base for the consent screens: it lets subclasses set layouts and find views by resource name,
 * and style the toolbar and status bar. The name lookups pass IllegalAccessException and
 * NoSuchFieldException from ResourceUtils up to the caller. The two styling methods instead skip
 * invalid ids or swallow errors.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import net.valvinex.common.internal.consent.R;

public abstract class BaseConsentActivity extends ToolbarActivity {
    protected BaseConsentActivity() {}

    /**
     * Looks up through the AppCompat delegate; the result is cast to whatever View type the caller
     * assigns it to, and a mismatch throws ClassCastException there.
     */
    public <T extends View> T findViewByName(String id) throws IllegalAccessException, NoSuchFieldException {
        return super.getDelegate().findViewById(ResourceUtils.getViewId(id));
    }

    public void setContentViewByName(String id) throws IllegalAccessException, NoSuchFieldException {
        super.setContentView(ResourceUtils.getLayoutId(id));
    }

    protected void setupToolbar(int backIcon) {
        try {
            // Without an action bar nothing is configured.
            if (getSupportActionBar() == null) return;
            boolean isCustom = ResourceUtils.isValidResource(this, backIcon);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // An invalid id, such as the -1 from a failed hook, is replaced with consent_ic_back.
            if (!isCustom) {
                backIcon = ResourceUtils.getResourceId(R.drawable.class, "consent_ic_back");
            }
            getSupportActionBar().setHomeAsUpIndicator(backIcon);
            // Clears the action bar title; AboutActivity shows its title in a separate view.
            getSupportActionBar().setTitle("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void applyStatusBarColor(int colorResId) {
        if (!ResourceUtils.isValidResource(this, colorResId)) return;

        // setStatusBarColor exists only from API 21, so older devices keep the default bar. The
        // translucent flag is cleared and system bar drawing enabled because the window ignores
        // the color otherwise.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ResourceColorUtil.getColor(this, colorResId));
        }
    }
}
