/*
 * Runs the exit screen. On creation it reads an ExitConfig from ExitConfigManager, or a
 * default-built one, inflates the layout chosen by the config's type, and wires that variant.
 * Types 0 and 1 share view setup and a native ad load; 0 adds a countdown that closes the task and
 * 1 adds action views. Type 2 shows an optional GIF and closes after a timer, type 4 uses a
 * collapsing toolbar, and any other type closes at once. The timer and the ad are kept in fields
 * so onDestroy can release them, and backEnabled decides whether the back key works.
 */
package valvinex.exitad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.calrevel.Channel;
import com.calrevel.GenericAd;
import com.calrevel.nativead.GenericNativeAd;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdAbsListener;
import com.calrevel.nativead.MatrixNativeAdView;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.lang.reflect.Method;
import java.util.List;

import androidx.appcompat.app.ActionBar;
import unnamed.ExitAction;
import unnamed.ExitActionView;
import unnamed.ExitConfig;
import unnamed.ExitConfigManager;
import unnamed.ExitLayouts;
import unnamed.ExitTheme;
import unnamed.ResourceHelper;
import unnamed.ToolbarActivity;

public class StrategyExitActivity extends ToolbarActivity {
    private ImageView activityIcon;
    private MatrixNativeAd nativeAd;
    private ExitConfig exitConfig;
    private FrameLayout imageContainer;
    /**
     * The only running timer, from either the countdown or the auto-exit variant; onDestroy
     * cancels it.
     */
    private CountDownTimer countDownTimer;

    private ImageView backIcon;
    private TextView titleText;
    private MatrixNativeAdView nativeAdView;

    /**
     * Stays false unless initViews or showFullScreen copies the config value, so in the auto-exit
     * and unknown-type variants onBackPressed ignores the back key.
     */
    private boolean backEnabled = false;

    //region Full-screen mode
    private CollapsingToolbarLayout collapsingToolbar;
    private NestedScrollView scrollView;
    private Toolbar toolbar;
    /**
     * True while the scroll view rests at the top; the scroll listener uses it to raise the
     * toolbar elevation only once each time the view leaves the top.
     */
    private boolean atTop = true;
    //endregion

    private void initViews() {
        // Views are looked up by resource name through ResourceHelper; a layout that lacks one
        // yields null, and the setup methods called next return early when their view is null.
        backIcon = findViewById(ResourceHelper.getId(this, "exa_img_icon_back"));
        activityIcon = findViewById(ResourceHelper.getId(this, "exa_img_icon_activity"));
        imageContainer = findViewById(ResourceHelper.getId(this, "view_container_image"));
        titleText = findViewById(ResourceHelper.getId(this, "exa_title_text_activity"));
        nativeAdView = findViewById(ResourceHelper.getId(this, "exa_native_ad_view"));

        setupBackIcon();
        setupActivityIcon();
        setupTitle();

        backEnabled = exitConfig.isBackEnabled();
    }

    private void showLayout() {
        if (exitConfig == null) {
            return;
        }

        int type = exitConfig.getType();
        // The type picks both the layout resource and, in the switch below, which setup runs;
        // setContentView must come first so the lookups in each branch find the inflated views.
        int layout = ExitLayouts.getLayout(this, type);

        setContentView(layout);

        // Apply theme
       if (exitConfig.getThemeId() != -1) {
           ExitTheme.apply(this, exitConfig.getThemeId());
       }

        // Values other than 0, 1, 2 and 4 fall to default, which closes every activity of this
        // task at once; the extra ad handler below still runs in that case.
        switch (type) {
            case 0:
                initViews();
                startCountdown();
                loadNativeAd();
                break;
            case 1:
                initViews();
                setupActions();
                loadNativeAd();
                break;
            case 2:
                startAutoExit();
                break;
            case 4:
                showFullScreen();
                break;
            default:
                finishAffinity();
                break;
        }

        // Handle extra ads
        if (exitConfig != null && exitConfig.getAdHandler() != null) {
            // Failures from the extra ad handler are printed and swallowed so they cannot undo the
            // screen that was just set up.
            try {
                exitConfig.getAdHandler().show(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setupBackIcon() {
        if (backIcon == null) {
            return;
        }

        // Clicking the icon closes the whole task through finishAffinity regardless of
        // backEnabled; only its visibility decides whether the user can reach it.
        backIcon.setVisibility(exitConfig.showBackIcon() ? View.VISIBLE : View.GONE);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
    }

    private void setupActivityIcon() {
        if (imageContainer == null || activityIcon == null) {
            return;
        }

        int activityIconRes = exitConfig.getActivityIconRes();
        if (activityIconRes != -1) {
            activityIcon.setImageResource(activityIconRes);
        }

        int gifRes = exitConfig.getGifRes();
        // The GIF view is created by reflection from the class name, so the GIF library is needed
        // only at run time; if it is absent or any step throws, the exception is printed and the
        // static icon stays visible, because it is hidden only after the view is added.
        if (gifRes > 0) {
            try {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                Class<?> cls = getClassLoader().loadClass("pl.droidsonroids.gif.GifImageView");
                Object instance = cls.getDeclaredConstructor(Context.class).newInstance(this);
                Method method = cls.getDeclaredMethod("setImageResource", int.class);
                method.invoke(instance, gifRes);
                View view = (View) instance;
                view.setLayoutParams(params);
                imageContainer.addView(view);
                activityIcon.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setupTitle() {
        if (titleText == null) {
            return;
        }

        // Set title
        String title = exitConfig.getTitle();
        // A null or empty title falls back to a string resource looked up by name.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        } else {
            titleText.setText(ResourceHelper.getString(this, "exa_text_activity_exit_2st"));
        }
    }

    private void setupActions() {
        LinearLayout actionsView = findViewById(ResourceHelper.getId(this, "exa_view_container_action"));
        FrameLayout layoutHolder = findViewById(ResourceHelper.getId(this, "exa_view_holder"));
        List<ExitAction> actions = exitConfig.getActions();
        // A null list or a missing container leaves the action area untouched; an empty list swaps
        // in the default title text and hides the container, but only when titleText exists.
        if (actions != null && actionsView != null) {
            if (actions.size() == 0) {
                // Show default text
                if (titleText != null) {
                    titleText.setText(getString(R.string.exa_text_activity_exit_2));
                    actionsView.setVisibility(View.GONE);
                }
            } else {
                actionsView.setVisibility(View.VISIBLE);
                for (int i = 0; i < actions.size(); i++) {
                    // Each action is bound in its own try block, so an action that fails to bind
                    // is skipped and the rest are still added in list order.
                    try {
                        ExitActionView view = new ExitActionView(this);
                        view.bind(this, actions.get(i));
                        actionsView.addView(view);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        View customView = exitConfig.getCustomView();
        // The custom view goes into the holder as given; with no custom view the holder is hidden
        // so it takes no space.
        if (customView != null && layoutHolder != null) {
            layoutHolder.setVisibility(View.VISIBLE);
            layoutHolder.addView(customView);
        } else if (layoutHolder != null) {
            layoutHolder.setVisibility(View.GONE);
        }
    }

    @SuppressLint({"DefaultLocale", "StringFormatInvalid"})
    private void startCountdown() {
        try {
            int countdown = exitConfig.getCountdownSeconds();
            // Example: 3 seconds gives a 3000 ms timer ticking every 1000 ms; a tick with 1999 ms
            // left shows 1 by integer division, and onFinish shows 0 before closing the task. With
            // zero or less no timer runs and the back icon is shown instead.
            if (countdown > 0) {
                titleText.setText(Html.fromHtml(String.format(getString(R.string.exa_text_activity_exit), countdown)));

                countDownTimer = new CountDownTimer(countdown * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        titleText.setText(Html.fromHtml(String.format(getString(R.string.exa_text_activity_exit), millisUntilFinished / 1000)));
                    }

                    @Override
                    public void onFinish() {
                        titleText.setText(Html.fromHtml(String.format(getString(R.string.exa_text_activity_exit), 0)));
                        finishAffinity();
                    }
                }.start();
            } else if (backIcon != null) {
                backIcon.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startAutoExit() {
        // This variant skips initViews, so only the image container and title are looked up, and
        // backEnabled keeps its false default.
        imageContainer = findViewById(ResourceHelper.getId(this, "view_container_image"));
        titleText = findViewById(ResourceHelper.getId(this, "exa_title_text_activity"));

        // Load Gif
        int gifRes = exitConfig.getGifRes();
        // Unlike setupActivityIcon, the GIF is added without hiding any icon, and a missing
        // container makes addView throw into the catch below.
        if (gifRes > 0) {
            try {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                Class<?> cls = getClassLoader().loadClass("pl.droidsonroids.gif.GifImageView");
                Object instance = cls.getDeclaredConstructor(Context.class).newInstance(this);
                Method method = cls.getDeclaredMethod("setImageResource", int.class);
                method.invoke(instance, gifRes);
                View view = (View) instance;
                view.setLayoutParams(params);
                imageContainer.addView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Set exit message
        String exitMessage = exitConfig.getTitle();
        // A null or empty message keeps whatever text the layout already holds.
        if (exitMessage != null && !exitMessage.isEmpty()) {
            titleText.setText(exitMessage);
        }

        // Update timer
        int autoExitInterval = exitConfig.getCountdownSeconds();
        // With no usable interval, such as 0, the screen closes after 5 seconds; onTick is empty
        // because nothing is shown per second.
        if (autoExitInterval <= 0) {
            // Default 5 seconds
            autoExitInterval = 5;
        }

        countDownTimer = new CountDownTimer(
                autoExitInterval * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                finishAffinity();
            }
        }.start();
    }

    //region Full-screen mode

    private void showFullScreen() {
        // The toolbar and scroll listener are set up before the views; titleText is not looked up
        // here, so setupTitle returns at once and the empty-actions branch of setupActions leaves
        // the container as laid out.
        setupToolbar();
        setupScrollListener();

        backIcon = findViewById(ResourceHelper.getId(this, "exa_img_icon_back"));
        activityIcon = findViewById(ResourceHelper.getId(this, "exa_img_icon_activity"));
        imageContainer = findViewById(ResourceHelper.getId(this, "view_container_image"));
        nativeAdView = findViewById(ResourceHelper.getId(this, "exa_native_ad_view"));

        setupBackIcon();
        setupActivityIcon();
        setupTitle();

        backEnabled = exitConfig.isBackEnabled();

        setupActions();
        loadNativeAd();
    }

    private void setupToolbar() {
        toolbar = findViewById(ResourceHelper.getId(this, "toolbar"));
        setToolbar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            // The home button becomes an up arrow; its press reaches onOptionsItemSelected as
            // android.R.id.home and closes the task.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.exa_icon_back_white);
        }

        // Configure CollapsingToolbarLayout
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(ResourceHelper.getId(this, "collapsing_toolbar"));
        collapsingToolbar.setTitle(getString(R.string.exa_text_activity_exit_2));
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(android.R.color.white));
        // With a transparent expanded title, the heading appears only once the toolbar collapses.
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
    }

    private void setupScrollListener() {
        scrollView = findViewById(ResourceHelper.getId(this, "scroll_view"));
        if (scrollView == null) {
            return;
        }

        // Example: scrolling from 0 to 40 raises elevation to 9 and clears atTop; further downward
        // scrolls skip the first branch until scrollY returns to 0, which drops elevation to 0 and
        // sets atTop again.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > oldScrollY && atTop && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    toolbar.setElevation(9f);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                atTop = false;
            }

            if (scrollY == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    toolbar.setElevation(0f);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                atTop = true;
            }
        });
    }
    
    //endregion

    private void loadNativeAd() {
        // Without an ad builder in the config no ad is requested and nativeAd stays null, which
        // onDestroy checks.
        MatrixNativeAd.Builder builder = exitConfig.getAdBuilder();
        if (builder == null) {
            return;
        }

        // The ad is bound to nativeAdView under the placement name exit; onAdLoaded and
        // onAdClicked only defer to the base listener.
        nativeAd = builder
                .setAdView(nativeAdView, exitConfig.getAdViewListener())
                .setAdPlacementName("exit")
                .setListener(new MatrixNativeAdAbsListener() {
                    @Override
                    public void onAdLoaded(GenericNativeAd ad) {
                        super.onAdLoaded(ad);
                    }

                    @Override
                    public void onAdClicked(GenericNativeAd ad) {
                        super.onAdClicked(ad);
                    }

                    @Override
                    public void onAdFailedToLoad(GenericNativeAd ad, Channel channel, String reason, int code) {
                        super.onAdFailedToLoad(ad, channel, reason, code);
                        // Only a no-fill failure hides the ad view; other failures leave it visible.
                        if (code == GenericAd.ERROR_NO_FILL && nativeAdView != null) {
                            nativeAdView.setVisibility(View.GONE);
                        }
                    }
                })
                .build();

        nativeAd.load();
    }

    private void loadConfig() {
        // The default-built config keeps exitConfig non-null, so the setup methods dereference it
        // without checks.
        exitConfig = ExitConfigManager.getInstance().getConfig();

        if (exitConfig == null) {
            exitConfig = new ExitConfig.Builder().build();
        }
    }

    @Override
    public void onBackPressed() {
        // When back is disabled the press is consumed with no effect; when enabled the default
        // handling runs and finishAffinity then closes the rest of the task too.
        if (backEnabled) {
            super.onBackPressed();
            finishAffinity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadConfig must run before showLayout, which reads exitConfig to choose the layout.
        loadConfig();
        showLayout();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer keeps a later onFinish from calling finishAffinity or touching
        // views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (nativeAd != null) {
            nativeAd.destroy();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home case has no break or return, so after finishAffinity the item still goes to the
        // base handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                finishAffinity();
        }

        return super.onOptionsItemSelected(item);
    }
}
