package unnamed;

import static unnamed.ResourceHelper.getColorId;
import static unnamed.ResourceHelper.getDimenId;
import static unnamed.ResourceHelper.getDrawableId;
import static unnamed.ResourceHelper.getStringByName;
import static unnamed.ResourceHelper.getStyleId;
import static unnamed.ResourceHelper.getViewId;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.valvinex.support.ui.TextConfig;

/**
 * Onboarding pager with an optional splash page, a policy-acceptance button and an optional splash
 * ad. Subclasses supply both configs and bind the policy text.
 */
public abstract class OnboardingSplashActivity extends ToolbarActivity implements SplashAd.Listener {

    private SplashConfig config;

    private SplashAdConfig adConfig;

    private ViewStub adStub;

    private View splashLayout;

    private PolicyStore policyStore;

    private LinearLayout indicatorLayout;

    private ViewPager viewPager;

    private View acceptButton;

    private TextView policyText;

    private ItemPagerAdapter pagerAdapter;

    private SplashAdController adController;

    private int pageCount;

    private int currentPage;

    private Handler handler;

    private AutoSlideRunnable autoSlideTask;

    /**
     * Must run first in onCreate because it sets the content view that bindViews searches. A null
     * SplashConfig is fatal.
     */
    private void initConfig() {
        config = createConfig();
        adConfig = createAdConfig();
        if (config != null) {
            // The theme is set before setContentView so the inflated layout picks it up.
            setTheme(getStyleId(this, "ObSplashTheme"));
            setContentView(SplashStyleResolver.getActivitySplashStyle(this, config.getSplashMode()));
        } else {
            throw new NullPointerException("ObSplashConfig is null.");
        }

        policyStore = new PolicyStore(this);

        if (adConfig != null) {
            // The ad controller navigates from its own config, so the activity's next target is
            // copied into it. An intent wins over an activity class.
            if (config.getNextIntent() != null) {
                adConfig.setNextIntent(config.getNextIntent());
            } else {
                adConfig.setNextActivity(config.getNextActivity());
            }

            if (adConfig.getIconRes() <= 0) {
                adConfig.setIconRes(config.getIconRes());
            }

            if (TextUtils.isEmpty(adConfig.getAdUnitId())) {
                adConfig.setAdUnitId(getAppName(this));
            }
        }

        // Uses a main-looper handler because the auto-slide task touches the pager.
        handler = new Handler(Looper.getMainLooper());
        autoSlideTask = new AutoSlideRunnable();
    }

    private void bindViews() {
        splashLayout = findViewById(getViewId(this, "obs_layout_splash"));
        viewPager = findViewById(getViewId(this, "obs_vp_onboarding"));
        acceptButton = findViewById(getViewId(this, "obs_view_accept_policy"));
        policyText = findViewById(getViewId(this, "obs_tv_policy"));
        indicatorLayout = findViewById(getViewId(this, "obs_layout_indicator"));
        adStub = findViewById(getViewId(this, "obs_layout_ad"));
    }

    /**
     * Runs before applyPolicy so launchIfReady can hand off to the controller. The layout needs
     * the obs_layout_ad stub, or no ad runs.
     */
    private void startAd() {
        if (adConfig != null && adConfig.isShowAd() && adStub != null) {
            adController = new SplashAdController(this, adConfig);
            adController.setAdViews(splashLayout, adStub);
            adController.start();
        }
    }

    /**
     * Once the policy is accepted, the button and policy text views are mandatory. The button
     * stays visible only when the splash page flag is set.
     */
    private void applyPolicy() {
        final boolean includeSplashPage = !config.isPolicyRequired();
        if (isPolicyAccepted()) {
            if (acceptButton == null) {
                throw new NullPointerException("Please use id obs_view_accept_policy for Accept Policy/Skip Onboarding View");
            }

            if (policyText == null) {
                throw new NullPointerException("Please use id obs_tv_policy for Policy TextView");
            }

            acceptButton.setVisibility(includeSplashPage ? View.VISIBLE : View.GONE);
            setupAcceptButton(includeSplashPage);
            policyText.setVisibility(View.GONE);

            // In mode 1 with the button hidden, the guideline moves to 100%, the far edge.
            if (config.getSplashMode() == 1 && !includeSplashPage) {
                Guideline guideline = findViewById(getViewId(this, "obs_gl_viewpager"));
                guideline.setGuidelinePercent(1.f);
            }
        } else {
            setupAcceptButton(includeSplashPage);
            bindPolicyText(policyText);
        }

        setupPager();
    }

    private void setupPager() {
        // Layouts without a pager finish setup here. This is the only call to onSetupComplete.
        if (viewPager == null) {
            onSetupComplete();
            return;
        }

        List<OnboardingItem> items = buildItems();
        pageCount = items.size();
        pagerAdapter = new ItemPagerAdapter(
                getSupportFragmentManager(),
                items,
                config.getSplashMode(),
                config.getPageLimit());
        viewPager.setAdapter(pagerAdapter);
        // Keeps every page attached: 4 pages give a limit of 3.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        addIndicators();
    }

    private OnboardingItem createSplashItem() {
        int iconRes = config.getIconRes();

        int titleRes = config.getTitleRes();
        // A resource id <= 0 means the plain text is used. A null title falls back to the app
        // label, and a null description to "".
        String title = titleRes <= 0 ? config.getTitle() : getString(titleRes);
        if (title == null) {
            title = getAppName(this);
        }

        int descRes = config.getDescriptionRes();
        String description = descRes <= 0 ? config.getDescription() : getString(descRes);
        if (description == null) {
            description = "";
        }

        OnboardingItem splashItem = new OnboardingItem(title, description, iconRes, true);

        TextConfig titleConfig = config.getTitleConfig();
        TextConfig descConfig = config.getDescConfig();

        // Missing text configs fall back to the bundled color and dimension resources, centered.
        if (titleConfig == null) {
            int textColor = getColorId(this, "obs_app_name");
            int textSize = getDimenId(this, "obs_splash_textsize_app_name");
            titleConfig = new TextConfig(textColor, textSize, false, Gravity.CENTER);
        }
        if (descConfig == null) {
            int textColor = getColorId(this, "obs_app_slogan");
            int textSize = getDimenId(this, "obs_splash_textsize_app_slogan");
            descConfig = new TextConfig(textColor, textSize, false, Gravity.CENTER);
        }

        splashItem.setTitleConfig(titleConfig).setDescConfig(descConfig);

        return splashItem;
    }

    private List<OnboardingItem> buildItems() {
        // The configured list is changed in place, with the splash item inserted at index 0, so it
        // must be mutable.
        List<OnboardingItem> items = config.getItems();
        boolean includeSplashPage = !config.isPolicyRequired();

        // After acceptance with a splash page, the configured pages are dropped and only the
        // splash page is shown.
        if (items == null || (isPolicyAccepted() && includeSplashPage)) {
            items = new ArrayList<>();
        }

        if (includeSplashPage) {
            items.add(0, createSplashItem());
        }

        config.setItems(items);

        return items;
    }

    /**
     * Returns "" if the label can't be read, so callers never get null.
     */
    private String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return pm.getApplicationLabel(ai).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void setupAcceptButton(boolean includeSplashPage) {
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAcceptClicked();
            }
        });

        // A plain View gets only the click listener. Text and styling apply only to TextViews.
        if (acceptButton instanceof TextView) {
            // The close label is used only when both the splash page flag and prior acceptance
            // hold.
            boolean showCloseButton = includeSplashPage & isPolicyAccepted();
            String buttonText = getStringByName(this, showCloseButton ? "obs_close_onboarding" : "obs_accept");
            ((TextView) acceptButton).setText(buttonText);

            TextConfig buttonConfig = config.getButtonConfig();
            // Without a button config, the layout's own styling is kept.
            if (buttonConfig == null) {
                return;
            }

            ((TextView) acceptButton).setAllCaps(buttonConfig.isAllCaps());

            int textColorId = buttonConfig.getTextColorRes();
            // Each value <= 0 falls back to the bundled resource for that property.
            if (textColorId <= 0) {
                textColorId = getColorId(this, "obs_button_accept_text");
            }
            ((TextView) acceptButton).setTextColor(ResourceColorUtil.getColor(this, textColorId));

            int textSizeId = buttonConfig.getTextSizeRes();
            if (textSizeId <= 0) {
                textSizeId = getDimenId(this, "obs_textsize_button_accept");
            }
            // getDimension returns pixels, hence COMPLEX_UNIT_PX below.
            float textSize = getResources().getDimension(textSizeId);
            ((TextView) acceptButton).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            int backgroundId = buttonConfig.getBackgroundRes();
            if (backgroundId <= 0) {
                backgroundId = getDrawableId(this, "obs_selector_button_accept");
            }
            acceptButton.setBackground(ResourceColorUtil.getDrawable(this, backgroundId));
        }
    }

    private void addIndicators() {
        if (indicatorLayout == null) {
            return;
        }

        final int pageSize = pagerAdapter.getCount();
        int currentItem = viewPager.getCurrentItem();
        // With fewer than 2 pages, no indicators are shown.
        if (pageSize < 2) {
            indicatorLayout.setVisibility(View.GONE);
            return;
        }

        int height = getResources().getDimensionPixelOffset(getDimenId(this, "obs_height_indicator"));
        int width = getResources().getDimensionPixelOffset(getDimenId(this, "obs_width_indicator"));
        for (int index = 0; index < pageSize; index++) {
            ImageView indicator = new ImageView(this);
            indicator.setImageResource(getDrawableId(this, "obs_selector_indicator"));
            indicator.setSelected(index == currentItem);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            // These margins are raw pixels, not dp.
            params.setMargins(10, 0, 10, 0);
            indicator.setLayoutParams(params);

            indicatorLayout.addView(indicator);
        }

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Removing first keeps a single pending slide. Each page change restarts the 3500
                // ms delay, so a manual swipe is not followed at once by an automatic move.
                handler.removeCallbacks(autoSlideTask);
                handler.postDelayed(autoSlideTask, 3500);
                for (int index = 0; index < pageSize; index++) {
                    View childAt = indicatorLayout.getChildAt(index);
                    childAt.setSelected(position == index);
                }
            }
        });
    }

    /**
     * An intent wins over an activity class. With no target, a required policy and ads off, the
     * activity just closes. Any other missing target throws.
     */
    private void launchNext() {
        if (config == null) {
            return;
        }

        Intent launchIntent = config.getNextIntent();
        if (launchIntent == null) {
            Class<? extends Activity> next = config.getNextActivity();
            // A null ad config counts as ads enabled here, so it cannot reach the quiet finish.
            boolean adDisabled = adConfig != null && !adConfig.isShowAd();
            if (next == null && config.isPolicyRequired() && adDisabled) {
                finish();
                return;
            }

            if (next == null) {
                throw new RuntimeException("Please set next activity class/intent");
            } else {
                launchIntent = new Intent(this, next);
            }
        }

        startActivity(launchIntent);
        // finish() comes after startActivity so that back does not return to onboarding.
        finish();
    }

    /**
     * Acts only after acceptance and while not finishing. When an ad controller exists, navigation
     * is left to it, and onAdDismissed re-enters here.
     */
    private void launchIfReady() {
        if (isPolicyAccepted() && !isFinishing()) {
            if (adConfig != null && adController != null) {
                adController.show();
                return;
            }
            launchNext();
        }
    }

    protected boolean isPolicyAccepted() {
        return policyStore.isPolicyAccepted();
    }

    protected void savePolicyAccepted() {
        policyStore.savePolicyAccepted();
    }

    protected void onPolicyAccepted() {
    }

    protected void onSetupComplete() {
    }

    protected abstract SplashConfig createConfig();

    protected abstract void bindPolicyText(TextView policyText);

    protected abstract SplashAdConfig createAdConfig();

    /**
     * The flag is stored before the hook and navigation run, so isPolicyAccepted already returns
     * true for both.
     */
    private void onAcceptClicked() {
        savePolicyAccepted();
        onPolicyAccepted();
        launchIfReady();
    }

    @Override
    public void onAdDismissed() {
        // Layouts without a pager have nothing to slide.
        if (viewPager != null) handler.postDelayed(autoSlideTask, 3500);
        launchIfReady();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored during the ad countdown. Once the ad is shown, back triggers the pending
        // interstitial instead of leaving.
        if (adController != null && adController.isCountingDown()) {
            return;
        }

        if (adController != null && adController.isAdShown()) {
            adController.showPendingInterstitial();
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initConfig();
        bindViews();
        startAd();
        applyPolicy();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adController != null) {
            adController.destroy();
        }

        // Stops the auto-slide so it never runs against a destroyed pager.
        if (handler != null) {
            handler.removeCallbacks(autoSlideTask);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adController != null) {
            adController.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adController != null) {
            adController.onResume();
        }
    }

    // Moves the pager to the next page, wrapping around, and reschedules itself.
    class AutoSlideRunnable implements Runnable {
        private AutoSlideRunnable() {
        }

        @Override
        public void run() {
            // Wraps to the first page: with 3 pages, 2 goes to 0. pageCount is set in setupPager.
            currentPage = (currentPage + 1) % pageCount;
            viewPager.setCurrentItem(currentPage, true);
            handler.postDelayed(this, 3500);
        }
    }
}
