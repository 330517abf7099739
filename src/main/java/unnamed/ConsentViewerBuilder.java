/*
 * Collects the settings for the consent document viewer and turns them into an Intent for
 * ConsentViewerActivity, with each setting as an extra. Only the action and the two URLs have
 * setters. Colors and the back icon stay -1, the font scale 200 and zoom false. The action set
 * before toIntent decides which URL the viewer gets.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import net.valvinex.common.internal.consent.ConsentViewerActivity;

public final class ConsentViewerBuilder {
    /**
     * Stays -1 until setAction; toIntent treats any value other than 0, including -1, as the
     * privacy policy.
     */
    private int action = -1;
    private int actionBarBgColor = -1;
    private int backIconRes = -1;
    private int titleColor = -1;
    private int statusBarColor = -1;
    private float fontScale = 200f;
    private boolean useZoom = false;
    private String privacyUrl = "";
    private String termsUrl = "";

    public int getTitleColor() {
        return titleColor;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public int getActionBarBgColor() {
        return actionBarBgColor;
    }

    public ConsentViewerBuilder setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
        return this;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public int getAction() {
        return action;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an Activity. Action
     * 0 sends the terms URL and every other action sends the privacy URL; both URLs default to
     * empty strings, not null.
     */
    public Intent toIntent(Context context) {
        return new Intent(context, ConsentViewerActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("CONSENT_ACTION", getAction())
                .putExtra("CS_FONT_SCALE", fontScale)
                .putExtra("CS_USE_ZOOM", useZoom)
                .putExtra("CONSENT_DOC_URL", getAction() == 0 ? getTermsUrl() : getPrivacyUrl())
                .putExtra("CS_BACK_ICON", getBackIconRes())
                .putExtra("CS_ACTIONBAR_BG_COLOR", getActionBarBgColor())
                .putExtra("CS_ACTIONBAR_TITLE_COLOR", getTitleColor())
                .putExtra("CS_STATUSBAR_COLOR", getStatusBarColor());
    }

    public ConsentViewerBuilder setAction(int action) {
        this.action = action;
        return this;
    }

    public ConsentViewerBuilder setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
        return this;
    }

    public int getBackIconRes() {
        return backIconRes;
    }
}
