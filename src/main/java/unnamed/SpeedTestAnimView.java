/*
 * Speed-test page. Once bound to an activity it looks up its views, starts loading an optional
 * native ad, styles the dashboard dial and runs an HttpSpeedTestRunner. Each round and the final
 * result move the dial, update the log text and store the scaled speed as BoostViewManager's
 * progress. When the test ends with an ad already loaded, the result text shrinks and grows again,
 * and the ad then replaces the dial. In every other case, and on errors or no network, the base
 * page's finish runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevel.nativead.GenericNativeAd;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdAbsListener;
import com.calrevel.nativead.MatrixNativeAdView;
import com.calrevel.nativead.MatrixNativeAdViewListener;
import com.calrevel.nativead.template.TemplateStyle;
import com.norretor.wifibooster.R;
import com.norretor.wifibooster.views.DashboardView;

public class SpeedTestAnimView extends BasePageView {
    private final String logTag = "SpeedTestAnimation";
    private MatrixNativeAd nativeAd;
    private NativeAdHolder adHolder;
    private DashboardView dashboard;
    private TextView logText;
    private TextView ssidText;
    private View progressView;
    private ImageView netIcon;
    private SpeedTestRunner speedTestRunner;
    private MatrixNativeAdView adView;

    public SpeedTestAnimView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_anim_speed_test;
    }

    /**
     * Stops the running test if one was started; before onActivityBound it does nothing.
     */
    @Override
    public void stop() {
        if (speedTestRunner != null) {
            speedTestRunner.stop();
        }
    }

    /**
     * The ad path needs a holder, ads enabled, an ad object and a completed load all at once. On
     * that path the result animation runs instead of the base finish.
     */
    @Override
    public void finishAnimation() {
        if (adHolder != null
                && adHolder.isAdEnabled() && nativeAd != null && nativeAd.isAdLoaded()) {
            Log.i(logTag, "finish: ");
            playResultAnimation();
        } else {
            super.finishAnimation();
        }
    }

    @Override
    public void onActivityBound(final Activity activity) {
        super.onActivityBound(activity);
        int clockTextColor = ResourceColorUtil.getColor(activity, R.color.wbt_speed_test_clock_text);
        int clockwiseColor = ResourceColorUtil.getColor(activity, R.color.wbt_speed_test_clockwise);
        int innerColor = ResourceColorUtil.getColor(activity, R.color.wbt_speed_test_inner_progress);
        int outerColor = ResourceColorUtil.getColor(activity, R.color.wbt_speed_test_outer_progress);
        logText = (TextView) findView(R.id.logview);
        progressView = findView(R.id.log_progress);
        dashboard = (DashboardView) findView(R.id.dashboardView);
        ssidText = (TextView) findView(R.id.tv_operators_ssid);
        netIcon = (ImageView) findView(R.id.net_icon);
        adView = (MatrixNativeAdView) findView(R.id.wbt_speedtest_view_ad);
        this.loadNativeAd();
        // 200 * 1024 * 1024 = 209,715,200, in the same scale as the speed * 1024 * 1024 values
        // sent to setProgress. A reported speed of 200 fills the dial.
        dashboard.setMaxSize(200 * 1024 * 1024);
        // A color of -1 leaves the dial's own setting for that part.
        if (clockTextColor != -1) {
            dashboard.setTextColor(clockTextColor);
        }

        if (clockwiseColor != -1) {
            dashboard.setClockwiseColor(clockwiseColor);
        }

        if (innerColor != -1) {
            dashboard.setInnerProgressColor(innerColor);
        }

        if (outerColor != -1) {
            dashboard.setOuterProgressColor(outerColor);
        }

        startSpeedTest(activity);
    }

    // Speed Test Controller
    private void startSpeedTest(final Activity activity) {
        // Labels the connection first. Wi-Fi shows the SSID, or "N/A" when none is returned, and a
        // failed lookup leaves the text as it was. Mobile data shows the speed_test_using string
        // plus the network generation. With neither connection, the icon and label stay unchanged.
        Log.i(logTag, "speedTest: ");
        // find out current network access
        if (NetworkStateHelper.isWifiConnected(activity)) {
            netIcon.setImageResource(R.drawable.wifibooster_wifi_name);
            try {
                String ssid = SpeedFormatter.getSsid(activity);
                if (ssid == null) ssid = "N/A";
                ssidText.setText(ssid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (NetworkStateHelper.isConnected(activity)) {
            String netType = "N/A";
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            // Maps the radio type to a generation. For example, NETWORK_TYPE_HSPA gives "3G", and
            // the label then reads the speed_test_using text followed by " 3G".
            switch (tm.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    netType = "2G";
                    break;

                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    netType = "3G";
                    break;

                // Types not listed keep "N/A".
                case TelephonyManager.NETWORK_TYPE_LTE:
                    netType = "4G";
                    break;
            }

            netIcon.setImageResource(R.drawable.wifibooster_signal);
            ssidText.setText(String.format("%s %s", activity.getString(R.string.speed_test_using), netType));
        }

        logText.setVisibility(View.VISIBLE);

        dashboard.setAlpha(1);
        dashboard.startAnimation();

        // The callbacks read speedTestRunner through the field, which is assigned before start is
        // called, so restarting on server choice reaches this same runner.
        speedTestRunner = new HttpSpeedTestRunner(new SpeedTestEvents.SpeedEventListener() {
            @Override
            public void onServerChosen(String server) {
                speedTestRunner.restart();
            }

            @Override
            public void onFinish(double speed, String speedText) {
                // Speeds are scaled by 1024 × 1024 into the dial's units: 12.5 becomes 13,107,200,
                // one sixteenth of the 209,715,200 maximum. Any result that scales below 10,
                // meaning a raw speed under about 0.0000095, is shown as "N/A".
                float speedVal = (float) (speed * 1024 * 1024);
                dashboard.setProgress(speedVal);
                BoostViewManager.peekInstance().setProgress(speedVal);

                long speedValForRender = (long) speedVal;
                String resultText = speedValForRender < 10 ? "N/A" : SpeedFormatter.formatSpeed(speedValForRender);
                logText.setText(activity.getString(R.string.http_test_result, resultText));

                progressView.setVisibility(View.GONE);
                // Decides between the ad result animation and the base finish.
                finishAnimation();
            }

            @Override
            public void onRoundResult(int currentLevel, int nextLevel, double speedVal, String speedValRender) {
                // Uses the same scaling and "N/A" rule as onFinish, but the spinner stays visible
                // and nothing finishes.
                float scaledSpeed = (float) (speedVal * 1024 * 1024);
                BoostViewManager.peekInstance().setProgress(scaledSpeed);
                dashboard.setProgress(scaledSpeed);

                long speedValForRender = (long) scaledSpeed;
                String resultText = speedValForRender < 10 ? "N/A" : SpeedFormatter.formatSpeed(speedValForRender);
                logText.setText(activity.getString(R.string.http_test_result, resultText));
            }

            @Override
            public void onError() {
                // Errors go straight to the base finish and skip the ad path, even when an ad has
                // loaded.
                logText.setText(R.string.speed_test_error);
                progressView.setVisibility(View.GONE);
                SpeedTestAnimView.super.finishAnimation();
            }
        });
        speedTestRunner.start(activity);


        // show the initializing state, or an error if there is no network access
        logText.setText(R.string.speed_test_initializing);
        progressView.setVisibility(View.VISIBLE);

        // This check runs after the runner has started. With no connection it replaces the
        // initializing text with the error and ends through the base finish, never the ad path.
        if (!NetworkStateHelper.isConnected(activity)) {
            logText.setText(R.string.speed_test_error);
            progressView.setVisibility(View.GONE);
            super.finishAnimation();
        }
    }

    private void playResultAnimation() {
        // Timeline: the 200 ms set delay plus the hide animator's 500 ms delay and 250 ms run
        // leave the text hidden at 950 ms. The show animator then waits its own 500 ms and grows
        // the text back by 1700 ms.
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(createHideAnimator(logText), createShowAnimator(logText));
        set.setStartDelay(200);
        set.start();
    }

    private Animator createHideAnimator(View view) {
        // Fades and scales the view from full size to zero. The overshoot interpolator carries the
        // values past the target before they settle.
        Animator anim = AnimatorFactory.create(view,
                new OvershootInterpolator(),
                new PropertyValuesHolder[]{
                        AnimatorFactory.alpha(new float[]{1, 0}),
                        AnimatorFactory.scaleX(1, 0),
                        AnimatorFactory.scaleY(1, 0)});
        anim.setDuration(250);
        anim.setStartDelay(500);
        return anim;
    }

    private Animator createShowAnimator(View view) {
        Animator anim = AnimatorFactory.create(view,
                new OvershootInterpolator(),
                new PropertyValuesHolder[]{
                        AnimatorFactory.alpha(new float[]{0, 1}),
                        AnimatorFactory.scaleX(0, 1),
                        AnimatorFactory.scaleY(0, 1)});
        anim.setDuration(250);
        anim.setStartDelay(500);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end of the show animation the ad takes the dial's place. This is the only
                // line in this class that makes adView visible.
                adView.setVisibility(View.VISIBLE);
                dashboard.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        return anim;
    }

    private void loadNativeAd() {
        Log.i(logTag, "loadNativeAd: ");
        // Builds an ad only when the holder exists, ads are enabled and a builder is present.
        // Otherwise nativeAd stays null, and finishAnimation uses the base finish.
        adHolder = BoostViewManager.peekInstance().getAdHolder();
        if (adHolder != null && adHolder.isAdEnabled() && adHolder.getAdBuilder() != null) {
            MatrixNativeAdViewListener viewListener = adHolder.getViewListener();
            // When the holder supplies no listener, a no-op one is used, so that listener loads no
            // icon, banner or ad-choice image.
            if (viewListener == null) {
                viewListener = new MatrixNativeAdViewListener() {
                    @Override
                    public void loadIcon(String url, ImageView view) {
                    }

                    @Override
                    public void loadBanner(String url, ImageView view) {
                    }

                    @Override
                    public void loadAdChoice(String url, ImageView view) {
                    }
                };
            }
            nativeAd = adHolder.getAdBuilder().setAdView(adView, viewListener)
                    .setTemplateStyle(TemplateStyle.INFEED_1)
                    .setListener(new MatrixNativeAdAbsListener() {
                        @Override
                        public void onAdLoaded(GenericNativeAd ad) {
                            super.onAdLoaded(ad);
                            Log.i(logTag, "onAdLoaded: ");
                            // The loaded ad is hidden at once and stays hidden until the result
                            // animation's end shows it.
                            adView.setVisibility(View.GONE);
                        }
                    })
                    .build();
            nativeAd.load();
        }
    }

}
