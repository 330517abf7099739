/*
 * Checks that ConsentHelper's entry points open ConsentViewerActivity with the right title and
 * document. The terms come from the first clickable span in the policy text, and the privacy
 * policy from showPrivacyPolicy. Each started intent is taken from the application's shadow and
 * launched, and the WebView's last loaded URL is taken as the document shown.
 */
package net.valvinex.common.internal.consent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import net.idik.lib.cipher.so.CipherClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ConsentHelper;

@RunWith(RobolectricTestRunner.class)
public class ConsentViewerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Follows the started intent into the viewer and returns the document it shows, checking the title. */
    private String open(Intent intent, String title) {
        assertEquals(ConsentViewerActivity.class.getName(), intent.getComponent().getClassName());
        ConsentViewerActivity viewer = Robolectric.buildActivity(ConsentViewerActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) viewer.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // Returns the address the viewer passed to its WebView, as recorded by the WebView's
        // shadow.
        return shadowOf((WebView) viewer.findViewById(R.id.consent_wv_document)).getLastLoadedUrl();
    }

    @Test
    public void thePolicyLinesTermsLinkOpensTheTermsPage() throws Exception {
        TextView policy = new TextView(app);
        ConsentHelper.getInstance().setPolicyText(app, policy);
        assertEquals("By continuing you accept our Terms of Service and Privacy Policy", policy.getText().toString());
        // links[0] is treated as the terms link; the title checked when the viewer opens confirms
        // which page it led to.
        ClickableSpan[] links = ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class);

        links[0].onClick(policy);
        String terms = open(shadowOf(app).getNextStartedActivity(), "Terms of Service");

        // The terms address is the value of the standin.url system property with /terms appended.
        assertEquals(System.getProperty("standin.url") + "/terms", terms);
    }

    @Test
    public void thePrivacyPolicyOpensThePrivacyPage() {
        ConsentHelper.getInstance().showPrivacyPolicy(app);

        // The privacy page loads whatever CipherClient.pol() returns, unchanged.
        assertEquals(CipherClient.pol(), open(shadowOf(app).getNextStartedActivity(), "Privacy Policy"));
    }
}
