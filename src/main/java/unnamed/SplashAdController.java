/*
 * Loads one splash ad, either native or interstitial, and later either shows it or moves on to the
 * next activity. The host calls setAdViews, then start to begin loading, then show when it wants
 * to leave the splash, and forwards onPause, onResume and destroy. Ad callbacks only set the
 * adLoaded and adClicked flags. show, onResume and showPendingInterstitial read those flags to
 * decide when goToNextScreen runs; it starts the configured next activity and finishes the current
 * one. For a native ad, setupCloseMode turns the skip seconds into a manual skip button, an auto
 * close, or a close button shown after a delay.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrevel.interstitial.GenericInterstitialAd;
import com.calrevel.interstitial.MatrixInterstitialAd;
import com.calrevel.interstitial.MatrixInterstitialAdAbsListener;
import com.calrevel.nativead.GenericNativeAd;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdAbsListener;
import com.calrevel.nativead.MatrixNativeAdView;

class SplashAdController {
    private Context context;
    private SplashAdConfig config;

    private View splashLayout;
    private ViewStub adStub;

    private View nativeAdView;
    private View skipButton;
    private View closeButton;
    private ProgressBar closeProgress;
    private TextView countdownText;

    private MatrixNativeAd nativeAd;
    private MatrixInterstitialAd interstitialAd;

    /**
     * Starts true, so a countdown that ends before any onPause can still close the splash.
     */
    private boolean resumed = true;
    /**
     * Set by the click callback of either ad kind; it blocks auto close, and onResume uses it to
     * leave once the user comes back from the ad.
     */
    private boolean adClicked = false;
    private boolean nativeShown = false;
    /**
     * Shared by both ad kinds; show skips the ad entirely while this is false.
     */
    private boolean adLoaded = false;
    private boolean countingDown = false;
    private CountDownTimer countdown;

    SplashAdController(Context context, SplashAdConfig config) {
        this.context = context;
        this.config = config;
    }

    private void loadInterstitial() {
        MatrixInterstitialAd.Builder adBuilder = config.getInterstitialBuilder();
        // With no interstitial builder nothing loads and interstitialAd stays null; show and
        // onResume both check for that.
        if (adBuilder == null) {
            return;
        }

        this.interstitialAd = adBuilder.setAdPlacementName("splash")
                .setListener(new MatrixInterstitialAdAbsListener() {
                    @Override
                    public void onAdClicked(GenericInterstitialAd ad) {
                        adClicked = true;
                    }

                    @Override
                    public void onAdLoaded(GenericInterstitialAd ad) {
                        adLoaded = true;
                    }
                }).build();
        interstitialAd.load();
    }

    private void loadNativeAd() {
        MatrixNativeAd.Builder adBuilder = config.getNativeBuilder();
        // Without a native builder, or without the views from setAdViews, nothing is inflated and
        // nativeAd stays null.
        if (adBuilder == null || splashLayout == null || adStub == null) {
            return;
        }

        nativeAdView = adStub.inflate();
        // The inflated ad stays hidden until show swaps it in for the splash layout.
        nativeAdView.setVisibility(View.GONE);

        MatrixNativeAdView adView = nativeAdView.findViewById(ResourceHelper.getViewId(context, "obs_view_ad"));
        ImageView ivIcon = nativeAdView.findViewById(ResourceHelper.getViewId(context, "obs_iv_app_icon"));
        TextView tvName = nativeAdView.findViewById(ResourceHelper.getViewId(context, "obs_tv_app_name"));

        skipButton = nativeAdView.findViewById(ResourceHelper.getViewId(context, "obs_btn_skip_ad"));
        closeButton = nativeAdView.findViewById(ResourceHelper.getViewId(context, "obs_iv_close"));
        closeProgress = nativeAdView.findViewById(ResourceHelper.getViewId(context, "obs_pb_close"));
        countdownText = nativeAdView.findViewById(ResourceHelper.getViewId(context, "obs_tv_countdown"));

        ivIcon.setImageResource(config.getIconRes());
        tvName.setText(config.getAdUnitId());
        // Skip and close share this one listener, so either button leaves the splash at once.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNextScreen();
            }
        };

        skipButton.setOnClickListener(listener);
        closeButton.setOnClickListener(listener);

        this.nativeAd = adBuilder.setCustomStyle(new CustomNativeAdStyle(context))
                .setAdView(adView, config.getImageLoader())
                .setAdPlacementName("splash")
                .setListener(new MatrixNativeAdAbsListener() {
                    @Override
                    public void onAdClicked(GenericNativeAd ad) {
                        adClicked = true;
                    }

                    @Override
                    public void onAdLoaded(GenericNativeAd ad) {
                        adLoaded = true;
                    }
                })
                .build();
        nativeAd.load();
    }

    private void setupCloseMode() {
        int skipSeconds = config.getSkipSeconds();
        // Zero skip seconds overwrites the configured load mode with manual, so no zero-length
        // countdown runs and the skip button appears straight away. Load modes other than the
        // three cases leave the controls as the layout defines them.
        if (skipSeconds == 0) {
            config.setLoadMode("manual");
        }

        switch (config.getLoadMode()) {
            case "manual":
                skipButton.setVisibility(View.VISIBLE);
                closeProgress.setVisibility(View.INVISIBLE);
                countdownText.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);

                break;

            case "auto_close":
                startCountdown(skipSeconds, new CloseReadyListener() {
                    @Override
                    public void onCloseReady() {
                        // Auto close does nothing if the ad was clicked or the activity is paused;
                        // in that case onResume handles leaving.
                        if (!adClicked && resumed) {
                            goToNextScreen();
                        }
                    }
                });

                break;

            case "show_close":
                startCountdown(skipSeconds, new CloseReadyListener() {
                    @Override
                    public void onCloseReady() {
                        closeButton.setVisibility(View.VISIBLE);
                    }
                });

                break;
        }
    }

    private void goToNextScreen() {
        // An Activity is needed both to start the next screen and to finish the splash; any other
        // context just returns.
        if (!(context instanceof Activity)) {
            return;
        }

        // An explicit next intent takes precedence over the next activity class; with neither set,
        // an exception is thrown.
        Intent data = config.getNextIntent();

        if (data == null) {
            Class cls = config.getNextActivity();

            if (cls == null) {
                throw new NullPointerException("Please call method SplashAdConfig.setNextActivity/SplashAdConfig.setNextIntent");
            }

            data = new Intent(context, cls);
        }

        context.startActivity(data);
        ((Activity) context).finish();
    }

    private void startCountdown(int skipSeconds, CloseReadyListener closeReadyListener) {
        countingDown = true;

        skipButton.setVisibility(View.GONE);
        closeProgress.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.GONE);

        // The progress maximum is skipSeconds in milliseconds, but the timer runs one second
        // longer with 100 ms ticks. For example, 3 seconds gives a maximum of 3000 and a 4000 ms
        // timer, so the whole seconds shown by mills / 1000 can count down to 0 before onFinish.
        final int max = skipSeconds * 1000;
        closeProgress.setMax(max);
        closeProgress.setSecondaryProgress(max);

        countdown = new CountDownTimer((skipSeconds + 1) * 1000, 100) {
            // Grows by 100 on each tick rather than being derived from the remaining time.
            private int progress = 0;

            @Override
            public void onTick(long mills) {
                countdownText.setText(String.valueOf(mills / 1000));
                progress += 100;
                closeProgress.setProgress(progress);
            }

            @Override
            public void onFinish() {
                closeProgress.setVisibility(View.INVISIBLE);
                countdownText.setVisibility(View.GONE);
                countingDown = false;
                // countingDown is cleared before the listener runs, so isCountingDown already
                // reads false when closing becomes possible.
                closeReadyListener.onCloseReady();
            }
        }.start();
    }

    void onPause() {
        resumed = false;
    }

    void onResume() {
        resumed = true;

        // The flag is cleared before navigating. Returning from a displayed interstitial also
        // leaves the splash.
        if (adClicked) {
            adClicked = false;
            goToNextScreen();
        } else if (interstitialAd != null && interstitialAd.isAdShowed()) {
            goToNextScreen();
        }
    }

    void showPendingInterstitial() {
        // Clearing adLoaded makes a second call do nothing.
        if (adLoaded) {
            adLoaded = false;
            goToNextScreen();
        }
    }

    boolean isCountingDown() {
        return countingDown;
    }

    void show() {
        // Without a network connection or a loaded ad, the splash is left at once.
        if (!NetworkUtils.isNetworkAvailable(context) || !adLoaded) {
            goToNextScreen();
            return;
        }

        // The type is compared in lower case; every value except "it", including "nt", takes the
        // native path.
        switch (config.getAdType().toLowerCase()) {
            case "nt":
            default:
                nativeAdView.setVisibility(View.VISIBLE);
                splashLayout.setVisibility(View.GONE);
                setupCloseMode();
                nativeShown = true;

                break;

            case "it":
                // The interstitial is shown only if it reports loaded and the activity is resumed;
                // otherwise the splash is left.
                if (interstitialAd == null || !interstitialAd.isAdLoaded() || !resumed) {
                    goToNextScreen();
                    return;
                }

                interstitialAd.show();

                break;
        }
    }

    void destroy() {
        // Cancelling the countdown stops its onFinish from navigating after the host has been
        // destroyed.
        if (countdown != null) {
            countdown.cancel();
        }

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    void start() {
        if (config == null) {
            return;
        }

        if (!config.isShowAd()) {
            return;
        }

        if (TextUtils.equals(config.getAdType(), "it")) {
            loadInterstitial();
            return;
        }

        loadNativeAd();
    }

    void setAdViews(View splashLayout, ViewStub stub) {
        this.splashLayout = splashLayout;
        this.adStub = stub;
    }

    /**
     * True if the interstitial reports that it was shown, or if show has made the native view
     * visible.
     */
    boolean isAdShown() {
        boolean shown = false;

        if (interstitialAd != null && interstitialAd.isAdShowed()) {
            shown = true;
        }

        if (nativeShown) {
            shown = true;
        }

        return shown;
    }

    interface CloseReadyListener {
        void onCloseReady();
    }
}
