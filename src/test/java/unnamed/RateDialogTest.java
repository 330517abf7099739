/*
 * Robolectric tests of the rate prompt, set up the way the app's screens do it. A RateDialog is
 * built on a bare Activity, configured by AppUtils.setDialogCustom and shown. Clicking its
 * positive button must launch a store view intent for this package, record the rating in
 * AppPreference and dismiss the prompt. The close icon must dismiss it, and it finishes the host
 * activity only when the prompt was set up to end the app.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import app.utils.AppPreference;
import app.utils.AppUtils;

import net.valvinex.support.ui.rate.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** As the screens set their rate prompt up and show it. */
    private RateDialog show(boolean isFinishApp) {
        RateDialog dialog = new RateDialog(activity);
        AppUtils.setDialogCustom(activity, dialog, isFinishApp);
        dialog.show(false);
        return dialog;
    }

    @Test
    public void ratingOpensTheStoreAndRemembersIt() {
        RateDialog dialog = show(false);
        // With this setup the negative button is hidden, so rating and closing are the only ways
        // out.
        assertEquals(View.GONE, dialog.findViewById(R.id.asr_btn_negative).getVisibility());
        dialog.findViewById(R.id.asr_btn_positive).performClick();

        // getNextStartedActivity pops the intent recorded on the application's shadow, so a second
        // call would return the next start or null.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=" + app.getPackageName()));
        assertTrue(AppPreference.get(activity).isRated());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closingDismissesThePromptOrLeavesTheApp() {
        RateDialog later = show(false);
        later.findViewById(R.id.asr_iv_close).performClick();
        assertFalse(later.isShowing());
        assertFalse(activity.isFinishing());
        assertFalse(AppPreference.get(activity).isRated());

        // A second prompt on the same activity, set up with isFinishApp true, so the close icon
        // must now finish the host instead of only dismissing.
        RateDialog onExit = show(true);
        onExit.findViewById(R.id.asr_iv_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
