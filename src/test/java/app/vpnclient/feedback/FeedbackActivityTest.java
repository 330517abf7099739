/*
 * Drives FeedbackActivity under Robolectric the way a user would: a plain host activity opens the
 * form through LinkOpener, whose started intent carries the endpoint Base64-encoded. The tests
 * then fill the fields, tick boxes and press submit. Every outcome is read from the toasts the
 * form shows, so the assertions rely on ShadowToast counting every toast shown since the test
 * began.
 */
package app.vpnclient.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import testing.MainThread;
import unnamed.LinkOpener;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private FeedbackActivity form;

    /** Opened as the about screen and the menu open it: through LinkOpener with an encoded endpoint. */
    @Before
    public void openTheForm() throws Exception {
        Activity about = Robolectric.buildActivity(Activity.class).setup().get();
        // LinkOpener starts an activity on the host instead of building the form here. The intent
        // it made is taken back from the host's shadow and used to launch FeedbackActivity.
        // NO_WRAP keeps line breaks out of the encoded endpoint.
        LinkOpener.open(about, Base64.encodeToString("https://feedback.example/post".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        Intent intent = shadowOf(about).getNextStartedActivity();
        form = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
    }

    private static String textOf(Toast toast) {
        // Casts the toast's view to TextView, so a toast with a custom layout would fail here with
        // ClassCastException.
        return ((TextView) toast.getView()).getText().toString();
    }

    @Test
    public void sendsTheTickedProblemsShowsTheServersAnswerAndClearsTheForm() throws Exception {
        ((EditText) form.findViewById(R.id.edtEmail)).setText("user.name+vpn@example.co.uk");
        CheckBox limitedSites = form.findViewById(R.id.chkLimitedSitesApps);
        limitedSites.performClick();
        EditText sites = form.findViewById(R.id.edtListSitesApps);
        // Ticking the limited-sites box is what reveals the sites field; after a successful post
        // the field is expected to be hidden and emptied again.
        assertEquals(View.VISIBLE, sites.getVisibility());
        sites.setText("example.org");
        ((CheckBox) form.findViewById(R.id.chkCannotConnect)).performClick();

        form.findViewById(R.id.btnSubmitFeedback).performClick();
        assertEquals("Composing your feedback", textOf(ShadowToast.getLatestToast()));
        // The post answers from another thread, so the main looper runs until a second toast
        // appears: the first is the composing toast, the second the server's answer.
        MainThread.runUntil(() -> ShadowToast.shownToastCount() == 2);

        assertEquals("Your feedback is posted successfully", textOf(ShadowToast.getLatestToast()));
        assertFalse(limitedSites.isChecked());
        assertEquals(View.GONE, sites.getVisibility());
        assertEquals("", sites.getText().toString());
    }

    @Test
    public void aWrongEmailShowsItsErrorAndSendsNothing() {
        ((CheckBox) form.findViewById(R.id.chkTooMuchAds)).performClick();
        ((EditText) form.findViewById(R.id.edtEmail)).setText("user@example");
        form.findViewById(R.id.btnSubmitFeedback).performClick();

        // getTextOfLatestToast avoids the TextView cast. A count of one shows that only the
        // validation toast appeared, so no composing step began, and the ticked box keeps its
        // state.
        assertEquals(form.getString(R.string.invalid_email_addr), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(((CheckBox) form.findViewById(R.id.chkTooMuchAds)).isChecked());
    }
}
