/*
 * Collects the settings a subclass returns from createConfig: whether the policy is required, the
 * layout mode, the splash page's texts, icon and styles, the button style, the onboarding items
 * and the next screen. Setters return the config for chaining. The activity reads the values
 * through package-private getters and writes the final page list back.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import net.valvinex.support.ui.TextConfig;

public class SplashConfig {

    /**
     * When false, the default, a generated splash page goes at index 0 and the accept button can
     * show the close text.
     */
    private boolean policyRequired;

    /**
     * Picks the activity layout through SplashStyleResolver. Mode 1 also moves the pager guideline
     * when the policy is required and already accepted.
     */
    private int splashMode;

    /**
     * The layout of the generated splash page; 0 keeps the style's splash layout.
     */
    private int splashLayoutRes;

    /**
     * Also copied into the ad config when that config's icon is <= 0.
     */
    private int iconRes;

    /**
     * Resource ids > 0 take precedence over the matching plain text; the same applies to
     * descriptionRes.
     */
    private int titleRes;

    private String titleText;

    private TextConfig titleConfig;

    private int descriptionRes;

    private String descriptionText;

    private TextConfig descConfig;

    private TextConfig buttonConfig;

    /**
     * The activity may insert the splash page into this list and stores the result back, so the
     * list passed in can change.
     */
    private List<OnboardingItem> items;

    /**
     * Takes precedence over nextActivity, both in launchNext and when the ad config is filled.
     */
    private Intent nextIntent;

    private Class<? extends Activity> nextActivity;

    Intent getNextIntent() {
        return nextIntent;
    }

    int getIconRes() {
        return iconRes;
    }

    int getTitleRes() {
        return titleRes;
    }

    String getDescription() {
        return descriptionText;
    }

    public SplashConfig setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public SplashConfig setDescConfig(TextConfig descConfig) {
        this.descConfig = descConfig;
        return this;
    }

    List<OnboardingItem> getItems() {
        return items;
    }

    String getTitle() {
        return titleText;
    }

    TextConfig getTitleConfig() {
        return titleConfig;
    }

    TextConfig getDescConfig() {
        return descConfig;
    }

    boolean isPolicyRequired() {
        return policyRequired;
    }

    TextConfig getButtonConfig() {
        return buttonConfig;
    }

    int getSplashLayoutRes() {
        return splashLayoutRes;
    }

    int getDescriptionRes() {
        return descriptionRes;
    }

    int getSplashMode() {
        return splashMode;
    }

    public SplashConfig setSplashMode(int splashMode) {
        this.splashMode = splashMode;
        return this;
    }

    public SplashConfig setNextActivity(Class<? extends Activity> nextActivity) {
        this.nextActivity = nextActivity;
        return this;
    }

    public SplashConfig setItems(List<OnboardingItem> items) {
        this.items = items;
        return this;
    }

    public SplashConfig setTitleConfig(TextConfig titleConfig) {
        this.titleConfig = titleConfig;
        return this;
    }

    public SplashConfig setDescriptionRes(int descriptionRes) {
        this.descriptionRes = descriptionRes;
        return this;
    }

    Class<? extends Activity> getNextActivity() {
        return nextActivity;
    }
}
