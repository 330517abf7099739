/*
 * Shows an about screen with the app's icon, name and version, a toolbar, and an update check
 * whose result swaps a progress bar for either an update button or a last-update message. onCreate
 * sets the layout by name, then loadConfiguration picks up the shared ConsentHelper and its
 * listener, trackScreenView reports the screen, and initViews binds views. That order matters
 * because trackScreenView, the click handlers and the policy and terms handlers read eventListener
 * and consentHelper, which only loadConfiguration sets. Colors, icons and which optional rows show
 * come from protected hooks that subclasses can override, and each resource hook returns -1 when
 * its lookup throws.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import net.valvinex.common.internal.consent.R;
import net.valvinex.common.latestrelease.LatestRelease;

public class AboutActivity extends BaseConsentActivity {
    private ImageView iconView;
    private TextView appNameText, versionText, updateButton;
    private TextView titleText;
    private TextView updateText;
    private Toolbar toolbar;
    private View checkUpdateView, feedbackView, rateView, helpView;
    private View toolbarLayout;
    private CardView cardView;
    private ProgressBar progressBar;

    /**
     * Set by loadConfiguration and null when ConsentHelper.init has not run; in that case the
     * policy and terms handlers close the activity instead of opening a document.
     */
    private ConsentHelper consentHelper = null;
    private ActivityConfig activityConfig = null;
    /**
     * Null only when there is no helper or no config, because ActivityConfig.getListener
     * substitutes a logging listener rather than returning null.
     */
    private ScreenEventListener eventListener = null;

    /**
     * Forwards a named click event to the configured listener and drops it when no listener was
     * loaded.
     */
    private void trackEvent(String event, View view) {
        if (eventListener != null) {
            eventListener.onEvent(event, view);
        }
    }

    /**
     * Any findViewByName lookup can throw when a resource name is missing; every failure in this
     * block lands in the final catch, which logs, shows a toast and finishes the activity, so a
     * missing resource closes the screen instead of leaving it partly bound.
     */
    private void initViews() {
        try {
            // A -1 from getStatusBarColor fails the isValidResource check inside
            // applyStatusBarColor, which leaves the default status bar color.
            applyStatusBarColor(getStatusBarColor());
            toolbar = findViewByName("toolbar");
            // setSupportActionBar must come before setupToolbar, because setupToolbar returns
            // early when getSupportActionBar is null.
            setSupportActionBar(toolbar);
            setupToolbar(getBackIconResId());
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the superclass back behavior directly, so an onBackPressed override in
                    // this class or a subclass is bypassed by the toolbar arrow.
                    AboutActivity.super.onBackPressed();
                }
            });

            cardView = findViewByName("consent_card_view");
            cardView.setRadius(0);
            titleText = findViewByName("consent_toolbar_title");
            titleText.setText(ResourceUtils.getStringId("consent_aboutactivity_title"));
            // Title and toolbar colors are applied only when the hook returns a valid resource, so
            // the -1 failure value keeps the layout's own color.
            if (ResourceUtils.isValidResource(this, getToolbarTitleColor())) {
                titleText.setTextColor(ResourceColorUtil.getColor(this, getToolbarTitleColor()));
            }
            toolbarLayout = findViewByName("consent_activity_toolbar");
            if (ResourceUtils.isValidResource(this, getToolbarBgColor())) {
                toolbarLayout.setBackgroundColor(ResourceColorUtil.getColor(this, getToolbarBgColor()));
            }

            iconView = findViewByName("consent_iv_app_icon");
            Drawable icon = getAppIcon();
            // A failed icon lookup returns null, and the view is then set to GONE so it takes no
            // space rather than showing empty.
            if (icon != null) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageDrawable(icon);
            } else {
                iconView.setVisibility(View.GONE);
            }

            appNameText = findViewByName("consent_tv_appname");
            appNameText.setText(getAppName());

            versionText = findViewByName("consent_tv_version");
            versionText.setText(getAppVersion());

            progressBar = findViewByName("consent_progress_bar");
            // SRC_IN replaces the spinner drawable's colors with the tint while keeping its alpha
            // shape.
            progressBar.getIndeterminateDrawable().setColorFilter(
                    ResourceColorUtil.getColor(this, getProgressTintColor()), PorterDuff.Mode.SRC_IN);
            updateText = findViewByName("consent_text_update");

            updateButton = findViewByName("consent_tv_update_btn");
            updateButton.setTextColor(ResourceColorUtil.getColor(this, getUpdateButtonTextColor()));
            updateButton.setBackground(ResourceColorUtil.getDrawable(this, getUpdateButtonBackground()));

            // Check Update
            LatestRelease.getInstance().check(this, new UpdateCheckListener() {
                @Override
                public void onCheckStarted() {
                    // Before a result arrives the spinner is the only visible part of the update
                    // area.
                    progressBar.setVisibility(View.VISIBLE);
                    updateButton.setVisibility(View.GONE);
                    updateText.setVisibility(View.GONE);
                }

                @Override
                public void onReleaseLoaded(final ReleaseInfo latestReleaseInfo) {
                    // When isUpdateAvailable returns true, the update button and text appear.
                    // Otherwise the text switches to the last-update message. Either change
                    // happens 1000 ms after the result.
                    if (LatestRelease.isUpdateAvailable(AboutActivity.this, latestReleaseInfo)) {
                        // new Handler() binds to the looper of the thread that invokes
                        // onReleaseLoaded.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                updateButton.setVisibility(View.VISIBLE);
                                updateText.setVisibility(View.VISIBLE);
                            }
                        }, 1000);
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateButton.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);
                                // A missing string resource is only logged; the message view is
                                // still shown with whatever text it already had.
                                try {
                                    updateText.setText(getString(ResourceUtils.getStringId("consent_aboutactivity_text_last_update")));
                                }catch (Exception e) {
                                    e.printStackTrace();
                                }
                                updateText.setVisibility(View.VISIBLE);
                            }
                        }, 1000);
                    }
                }

                @Override
                public void onCheckFailed(final Throwable e) {
                    // On failure the spinner stays visible and the button and message stay hidden;
                    // only a toast and a stack trace report the error.
                    Toast.makeText(AboutActivity.this, "(Error) Please try again!", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            });

            // Show/Hide views
            checkUpdateView = findViewByName("consent_view_checkupdate");
            // Because all four default hooks return true, every optional row starts hidden; a
            // subclass overrides a hook to show its row.
            checkUpdateView.setVisibility(isCheckUpdateHidden() ? View.GONE : View.VISIBLE);
            feedbackView = findViewByName("consent_view_feedback");
            feedbackView.setVisibility(isFeedbackHidden() ? View.GONE : View.VISIBLE);
            rateView = findViewByName("consent_view_rate");
            rateView.setVisibility(isRateHidden() ? View.GONE : View.VISIBLE);
            helpView = findViewByName("consent_view_help");
            helpView.setVisibility(isHelpHidden() ? View.GONE : View.VISIBLE);
        }
        catch (Exception e) {
            ConsentLog.error(e);
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
            super.finish();
        }
    }

    private void loadConfiguration() {
        consentHelper = ConsentHelper.getInstance();
        if (consentHelper != null) {
            activityConfig = consentHelper.getActivityConfig();
            if (activityConfig != null) {
                eventListener = activityConfig.getListener();
            }
        }
    }

    /**
     * Default true hides the check-update row; the three hooks below follow the same pattern for
     * feedback, rate and help.
     */
    protected boolean isCheckUpdateHidden() {
        return true;
    }

    protected boolean isFeedbackHidden() {
        return true;
    }

    protected boolean isRateHidden() {
        return true;
    }

    protected boolean isHelpHidden() {
        return true;
    }

    /**
     * Returns an empty string if the package lookup throws, so the version view gets blank text
     * instead of failing initViews.
     */
    protected String getAppVersion() {
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }

        return versionName;
    }

    /**
     * Returns null when the lookup throws, which makes initViews hide the icon view.
     */
    protected Drawable getAppIcon() {
        Drawable icon = null;

        try {
            icon = getPackageManager().getApplicationIcon(getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return icon;
    }

    /**
     * Has no try block of its own, so a failure here is caught by initViews, which closes the
     * screen.
     */
    protected String getAppName() {
        PackageManager packageManager = getPackageManager();
        return packageManager.getApplicationLabel(getApplicationInfo()).toString();
    }

    /**
     * Each resource hook from here down resolves a named resource and returns -1 if the lookup
     * throws; callers that check isValidResource treat -1 as absent.
     */
    protected int getStatusBarColor() {
        try {
            return ResourceUtils.getColorId("consent_statusbar_color");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    protected int getToolbarBgColor() {
        try {
            return ResourceUtils.getColorId("consent_toolbar_bg_color");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    protected int getToolbarTitleColor() {
        try {
            return ResourceUtils.getColorId("consent_toolbar_title_color");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * When this result is not a valid resource, setupToolbar repeats the same consent_ic_back
     * lookup as its fallback.
     */
    protected int getBackIconResId() {
        try {
            return ResourceUtils.getResourceId(R.drawable.class, "consent_ic_back");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    protected int getUpdateButtonTextColor() {
        try {
            return ResourceUtils.getColorId("consent_update_btn_text_color");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    protected int getProgressTintColor() {
        try {
            return ResourceUtils.getColorId("consent_pbar_tint_color");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Unlike the other hooks, this looks up a name with no consent_ prefix.
     */
    protected int getUpdateButtonBackground() {
        try {
            return ResourceUtils.getResourceId(R.drawable.class, "update_btn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Reports the screen as ABOUT_ACTIVITY; onCreate calls it after loadConfiguration so the
     * listener is already set.
     */
    protected void trackScreenView() {
        if (eventListener != null) {
            eventListener.onScreenShown("ABOUT_ACTIVITY", this);
        }
    }

    /**
     * These click handlers have the public void method with one View parameter shape that
     * android:onClick binding needs; most of them only report an event.
     */
    public void onCheckUpdateClicked(View view) {
        trackEvent("ABOUT_CLICKED_CHECK_UPDATE", view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The layout must be set before initViews, since every view lookup searches the
            // content view.
            setContentViewByName("consentsdk_activity_about");
            loadConfiguration();
            trackScreenView();
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
            // A missing layout name aborts creation and closes the activity.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the release check that initViews started.
        LatestRelease.cancel();
    }

    public void onFeedbackClicked(View view) {
        trackEvent("ABOUT_CLICKED_VIEW_FEEDBACK", view);
    }

    public void onHelpClicked(View view) {
        trackEvent("ABOUT_CLICKED_VIEW_HELP", view);
    }

    /**
     * Without a ConsentHelper the click closes the screen; with one it records the event and opens
     * the viewer at the default font scale of 200.
     */
    public void onPrivacyPolicyClicked(View view) {
        if (consentHelper != null) {
            trackEvent("ABOUT_CLICKED_VIEW_POLICY", view);
            consentHelper.showPrivacyPolicy(this);
        }
        else {
            finish();
        }
    }

    public void onRateClicked(View view) {
        trackEvent("ABOUT_CLICKED_VIEW_RATE", view);
    }

    /**
     * Same null handling as onPrivacyPolicyClicked, but opens the terms document.
     */
    public void onTosClicked(View view) {
        if (consentHelper != null) {
            trackEvent("ABOUT_CLICKED_VIEW_TOS", view);
            consentHelper.showTerms(this);
        }
        else {
            finish();
        }
    }

    public void onUpdateClicked(View view) {
        trackEvent("ABOUT_CLICKED_UPDATE", view);
    }
}
