/*
 * Builds AboutActivity through Robolectric. The first test checks the version text, the hidden
 * help row and the activity each row's click starts. The second lets the main thread run until the
 * update button appears.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainThread.runUntil;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fastvpn.proxychanger.surfvpn.R;

import net.valvinex.common.internal.consent.ConsentViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheVersionAndOpensFeedbackTermsAndPrivacy() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Expects the version name "1.0" from the test build.
        assertEquals("1.0", ((TextView) about.findViewById(R.id.consent_tv_version)).getText().toString());
        assertEquals(View.GONE, about.findViewById(R.id.consent_view_help).getVisibility());

        View feedback = about.findViewById(R.id.consent_view_feedback);
        assertEquals(View.VISIBLE, feedback.getVisibility());
        feedback.performClick();
        // Each getNextStartedActivity removes the intent it returns, so every click's intent is
        // checked before the next click.
        Intent form = shadowOf(about).getNextStartedActivity();
        // The feedback form is named by class-name string and must carry a non-empty endpoint
        // extra.
        assertEquals("app.vpnclient.feedback.FeedbackActivity", form.getComponent().getClassName());
        assertFalse(TextUtils.isEmpty(form.getStringExtra("endpoint")));

        about.findViewById(R.id.consent_view_tos).performClick();
        // Terms and privacy both open ConsentViewerActivity.
        assertEquals(ConsentViewerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        about.findViewById(R.id.consent_view_policy).performClick();
        assertEquals(ConsentViewerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offersTheNewerReleaseThatTheServerTells() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View updateButton = about.findViewById(R.id.consent_tv_update_btn);

        runUntil(() -> updateButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, about.findViewById(R.id.consent_progress_bar).getVisibility());
    }
}
