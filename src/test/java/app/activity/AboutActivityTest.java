package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.utils.AppLogEvent;

import com.fastvpn.proxychanger.surfvpn.R;

import net.idik.lib.cipher.so.CipherClient;
import net.valvinex.common.internal.consent.ConsentViewerActivity;
import net.valvinex.common.latestrelease.LatestRelease;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;
import unnamed.ConsentHelper;
import unnamed.ConsentViewerBuilder;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AboutActivity about;

    /** The application's start as far as the about screen needs it: events, release check, consent documents. */
    @Before
    public void openAbout() throws Exception {
        StandInServer.start();
        AppLogEvent.init(app);
        LatestRelease.init(app, new LatestRelease.Config(CipherClient.dkey(), true));
        ReflectionHelpers.setStaticField(ConsentHelper.class, "instance", null);
        ConsentHelper.init(app, new ConsentViewerBuilder().termsOfService(CipherClient.tos()).privacyPolicy(CipherClient.pol()));
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @Test
    public void showsTheVersionAndOpensFeedbackTermsAndPrivacy() {
        assertEquals("1.0", ((TextView) about.findViewById(R.id.consent_tv_version)).getText().toString());
        assertEquals(View.GONE, about.findViewById(R.id.consent_view_help).getVisibility());

        View feedback = about.findViewById(R.id.consent_view_feedback);
        assertEquals(View.VISIBLE, feedback.getVisibility());
        feedback.performClick();
        Intent form = shadowOf(about).getNextStartedActivity();
        assertEquals("app.vpnclient.feedback.FeedbackActivity", form.getComponent().getClassName());
        assertFalse(TextUtils.isEmpty(form.getStringExtra("endpoint")));

        about.findViewById(R.id.consent_view_tos).performClick();
        assertEquals(ConsentViewerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        about.findViewById(R.id.consent_view_policy).performClick();
        assertEquals(ConsentViewerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
