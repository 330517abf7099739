package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fastvpn.proxychanger.surfvpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** No first-commit subclass compiles yet, so a small screen of the tests' own stands in for them. */
@RunWith(RobolectricTestRunner.class)
public class BaseToolbarActivityTest {

    /** Names its layout through getLayoutResId() and sets its views up in onSetupViews(). */
    public static class TitledScreen extends BaseToolbarActivity {
        Toolbar toolbar;
        String titleAtSetup;

        @Override
        public int getLayoutResId() {
            return R.layout.consent_activity_viewer;
        }

        @Override
        public void onSetupViews() {
            tvTitle.setText("Titled");
            titleAtSetup = toolbarTitle.getText().toString();
            getActionBarController().setHomeAsUpEnabled(true);
        }
    }

    /** What ButterKnife's processor would write for a @BindView(R.id.toolbar) field. */
    public static class TitledScreen_ViewBinding implements Unbinder {
        public TitledScreen_ViewBinding(TitledScreen target, View source) {
            target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        }

        @Override
        public void unbind() {
        }
    }

    @Test
    public void setsTheLayoutBindsTheViewsFindsTheTitleAndRunsTheSetupHook() {
        TitledScreen screen = Robolectric.buildActivity(TitledScreen.class).setup().get();

        assertNotNull(screen.toolbar);
        assertSame(screen.findViewById(R.id.tv_toolbar_title), screen.tvTitle);
        assertEquals("Titled", screen.titleAtSetup);
        ActionBar actionBar = screen.getSupportActionBar();
        assertNotNull(actionBar);
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void aDialogShowsTheViewItsSubclassMakesAndReportsItsDismissal() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] dismissed = {false};
        BaseDialog dialog = new BaseDialog(activity) {
            @Override
            protected View createView() {
                TextView text = new TextView(getDialogContext());
                text.setText("Gift");
                return text;
            }

            @Override
            public void onDismiss() {
                dismissed[0] = true;
            }
        };

        dialog.show();
        assertTrue(dialog.isShowingDialog());
        dialog.dismissDialog();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowingDialog());
        assertTrue(dismissed[0]);
    }
}
