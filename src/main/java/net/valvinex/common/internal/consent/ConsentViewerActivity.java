/*
 * Builds the whole screen from intent extras in onCreate. It styles the toolbar and status bar
 * first, then picks the title from the action, then sets up the WebView before loading the
 * document.
 */
package net.valvinex.common.internal.consent;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import unnamed.BaseConsentActivity;
import unnamed.ResourceColorUtil;
import unnamed.ResourceUtils;

/**
 * Shows the terms of service (action 0) or the privacy policy (any other action) from the
 * document URL that ConsentViewerBuilder puts in the intent, with the builder's look: back icon,
 * bar and status bar colours (resource ids, -1 for the bundled look), zoom and font scale (a
 * percentage; ConsentHelper's "font-scale" wins over the builder's value).
 */
public class ConsentViewerActivity extends BaseConsentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consent_activity_viewer);
        Intent intent = getIntent();

        setupToolbar(intent.getIntExtra("CS_BACK_ICON", -1));
        applyStatusBarColor(intent.getIntExtra("CS_STATUSBAR_COLOR", -1));
        int barColor = intent.getIntExtra("CS_ACTIONBAR_BG_COLOR", -1);
        // Colour extras hold resource ids, not colour values. The layout's colour is kept unless
        // ResourceUtils.isValidResource accepts the id.
        if (ResourceUtils.isValidResource(this, barColor)) {
            findViewById(R.id.toolbar).setBackgroundColor(ResourceColorUtil.getColor(this, barColor));
        }
        TextView title = findViewById(R.id.tv_toolbar_title);
        // A missing action reads as -1 and so shows the privacy policy title.
        title.setText(intent.getIntExtra("CONSENT_ACTION", -1) == 0
                ? R.string.consent_term_of_services_title : R.string.consent_privacy_policy_title);
        int titleColor = intent.getIntExtra("CS_ACTIONBAR_TITLE_COLOR", -1);
        if (ResourceUtils.isValidResource(this, titleColor)) {
            title.setTextColor(ResourceColorUtil.getColor(this, titleColor));
        }

        WebView document = findViewById(R.id.consent_wv_document);
        WebSettings settings = document.getSettings();
        // Text zoom is a percentage: 100 is normal size and 150 is one and a half times.
        // "font-scale" wins, and "CS_FONT_SCALE" is read only as its default. The float is
        // truncated, so 112.9 becomes 112.
        settings.setTextZoom((int) intent.getFloatExtra("font-scale", intent.getFloatExtra("CS_FONT_SCALE", 100f)));
        settings.setBuiltInZoomControls(intent.getBooleanExtra("CS_USE_ZOOM", false));
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        document.setWebViewClient(new WebViewClient());
        document.loadUrl(intent.getStringExtra("CONSENT_DOC_URL"));
    }
}
