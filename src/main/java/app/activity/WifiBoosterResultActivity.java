/*
 * Shows the result screen after a Wi-Fi boost or, when the speed_test extra is true, after a speed
 * test. onCreate starts a native ad load into layout_ad_container, then picks the icon, title,
 * headline speed and promoted feature item for the mode. The check-IP item is wired in both modes.
 * Both feature items share one ConnectionDialog as their offline guard before they open another
 * feature and finish this screen. onResume hides the rate card once AppPreference reports the app
 * rated, which the rate button records.
 */
package app.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.utils.AppLogEvent;
import app.utils.AppPreference;
import app.utils.AppUtils;
import app.views.FeatureItemLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevel.GenericAd;
import com.calrevel.channel.doubleclickforpublisher.DfpNativeOptions;
import com.calrevel.channel.fan.FANNativeOptions;
import com.calrevel.nativead.GenericNativeAd;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdView;
import com.calrevel.nativead.template.TemplateStyle;
import com.fastvpn.proxychanger.surfvpn.R;

import androidx.appcompat.app.ActionBar;
import unnamed.AdViewErrorListener;
import unnamed.BaseDialog;
import unnamed.BaseToolbarActivity;
import unnamed.BoostViewManager;
import unnamed.ConnectionDialog;
import unnamed.DelayHelper;
import unnamed.NativeAdLoadListener;
import unnamed.RemoteConfig;
import unnamed.SpeedFormatter;

public class WifiBoosterResultActivity extends BaseToolbarActivity {
    private static final String TAG = WifiBoosterResultActivity.class.getName();

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.view_check_ip)
    FeatureItemLayout viewCheckIp;
    @BindView(R.id.view_network_booster)
    FeatureItemLayout viewNetworkBooster;
    @BindView(R.id.btn_rate_now)
    TextView btnRateNow;
    @BindView(R.id.tv_wifi_boosted)
    TextView tvWifiBoosted;
    @BindView(R.id.img_icon_wifi_booster)
    ImageView imgIconWifiBooster;
    @BindView(R.id.tv_content_rate)
    TextView tvContentRate;
    @BindView(R.id.layout_rate)
    ConstraintLayout layoutRate;
    @BindView(R.id.layout_ad_container)
    MatrixNativeAdView layoutAdContainer;
    /**
     * Created in onCreate after the ad load starts; the click listeners read it only when tapped,
     * by which time it is set.
     */
    private BaseDialog networkDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.wifi_booster_result_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar actionBarController = getSupportActionBar();
        if (actionBarController != null) {
            actionBarController.setDisplayHomeAsUpEnabled(true);
        }
        loadNativeAd();
        networkDialog = new ConnectionDialog(WifiBoosterResultActivity.this);
        toolbarTitle.setText(R.string.menu_wifi_booster);
        // An absent extra counts as false, which selects the Wi-Fi booster layout.
        final boolean isSpeedTest = getIntent().getBooleanExtra("speed_test", false);
        tvContentRate.setText(Html.fromHtml(getString(R.string.text_content_rate)));
        if (isSpeedTest) {
            // 879 is shown when no BoostViewManager instance exists; otherwise its progress is
            // truncated to a long, so 9.7 becomes 9.
            long speed = 879;
            if (BoostViewManager.peekInstance()!=null){
                speed = (long) BoostViewManager.peekInstance().getProgress();
            }
            // Values below 10 print N/A: progress 9 gives N/A, while 879 goes through
            // SpeedFormatter.format.
            tvWifiBoosted.setText(Html.fromHtml(getString(R.string.result_speed_test,
                    speed < 10 ? "N/A" : SpeedFormatter.format(speed))));
            toolbarTitle.setText(R.string.menu_speed_test);
            imgIconWifiBooster.setImageResource(R.drawable.ic_menu_speedtest);
            // Speed-test mode promotes the network booster, and booster mode promotes the speed
            // test, so the item always points at the other feature.
            setupNetworkBoosterItem(R.drawable.ic_result_wifibooster,
                    getString(R.string.text_menu_network_booster),
                    getString(R.string.desc_network_booster),
                    getString(R.string.title_bt_network_booster));
            setupCheckIpItem();
        } else {
            toolbarTitle.setText(R.string.menu_wifi_booster);
            imgIconWifiBooster.setImageResource(R.drawable.ic_wifibooster_result);
            setupNetworkBoosterItem(R.drawable.ic_home_speedtest,
                    getString(R.string.text_menu_speed_test),
                    getString(R.string.text_content_speed_test),
                    getString(R.string.text_btn_speed_test));
            setupCheckIpItem();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so returning from the store after tapping rate hides the card
        // without recreating the screen.
        layoutRate.setVisibility(AppPreference.get(this).isRated() ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.btn_rate_now)
    public void onViewClicked() {
        DelayHelper.delay(WifiBoosterResultActivity.this,1500);
        // openMarket runs first and rateApp is recorded next, whether or not the store opened or
        // the user rated.
        AppUtils.openMarket(this, getPackageName());
        AppPreference.get(this).rateApp();
        AppLogEvent.getInstance().log("CLICK_RATE_APP_RESULT_WIFI");
    }

    private void setupNetworkBoosterItem(int
                                                 imageRes, String nameMenu, String contentMenu, String actionButton) {
        viewNetworkBooster.setImageRes(imageRes);
        viewNetworkBooster.setTitle(nameMenu);
        viewNetworkBooster.setDescription(contentMenu);
        viewNetworkBooster.setButtonAction(actionButton,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // An offline tap shows the connection dialog, and a tap while it is
                        // already showing does nothing; while the activity is finishing the guard
                        // is skipped and the action runs.
                        if (!AppUtils.isConnected(WifiBoosterResultActivity.this)
                                && !isFinishing()) {
                            if (networkDialog.isShowingDialog()) return;
                            networkDialog.showDialog();
                            return;
                        }
                        // The action is chosen from the button label: it matches the booster
                        // label, ignoring case, only when this item was set up in speed-test mode.
                        if (actionButton.equalsIgnoreCase(getString(R.string.title_bt_network_booster))) {
                            AppLogEvent.getInstance().log("CLICK_WIFI_BOOST_RESULT_SPEED");
                            AppUtils.openWifiBoostAction(WifiBoosterResultActivity.this, 2);
                            // Finishing removes this result screen, so going back from the opened
                            // feature does not land here again.
                            finish();
                        } else {
                            AppLogEvent.getInstance().log("CLICK_SPEED_TEST_RESULT_WIFI");
                            AppUtils.openSpeedTest(WifiBoosterResultActivity.this);
                            finish();
                        }
                    }
                });
    }

    private void setupCheckIpItem() {
        viewCheckIp.setImageRes(R.drawable.ic_result_checkip);
        viewCheckIp.setTitle(getString(R.string.menu_show_ip));
        viewCheckIp.setDescription(getString(R.string.desc_check_ip));
        viewCheckIp.setButtonAction(getString(R.string.titile_button_check_ip), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged before the connectivity check, so offline taps are counted too, unlike
                // the booster item, which logs only after its check passes.
                AppLogEvent.getInstance().log("CLICK_CHECK_IP_RESULT_WIFI");
                if (!AppUtils.isConnected(WifiBoosterResultActivity.this) && !isFinishing()) {
                    if (networkDialog.isShowingDialog()) return;
                    networkDialog.showDialog();
                    return;
                }
                AppUtils.openCheckIp(WifiBoosterResultActivity.this);
                finish();
            }
        });
    }

    /**
     * One try wraps the whole load; any exception from building or starting it is printed and the
     * container keeps its layout state.
     */
    private void loadNativeAd() {
        try {
            RemoteConfig remoteConfig = RemoteConfig.getInstance();
            String nsNtResultBoostWifi = "nt_result_boost_wifi";
            String nsNtResultBoostWifiLive = "nt_result_boost_wifi_live";
            // When the live switch is off nothing is built and layoutAdContainer is never given an
            // ad.
            if (!remoteConfig.isAdEnabled(nsNtResultBoostWifiLive)) {
                return;
            }
            FANNativeOptions fanOption = new FANNativeOptions.Builder()
                    .setEnabled(remoteConfig.isFanEnabled(nsNtResultBoostWifiLive))
                    .setAdUnitId(remoteConfig.getFanAdUnitId(nsNtResultBoostWifi, ""))
                    .build();
            DfpNativeOptions dfpOption = new DfpNativeOptions.Builder()
                    .setAdUnitId(remoteConfig.getDfpAdUnitId(nsNtResultBoostWifi, "Y2EtbWItYXBwLXB1Yi0zNzYyMjU0NzcxMzc1NTc5LzIxODMxMzk3NDUx"))
                    .setEnabled(remoteConfig.isDfpEnabled(nsNtResultBoostWifiLive))
                    .setAdvanced(true)
                    .build();
            // Keys follow the splash pattern: nt_result_boost_wifi for the unit ids and, with a p_
            // prefix, the priority; nt_result_boost_wifi_live for the switches.
            new MatrixNativeAd.Builder(this)
                    .setDfpOptions(dfpOption)
                    .setFANOptions(fanOption)
                    .setAdPriority(remoteConfig.getAdPriority("p_" + nsNtResultBoostWifi))
                    .setAdPlacementName("result_boost_wifi")
                    .setAdView(layoutAdContainer, new AdViewErrorListener(this))
                    .setTemplateStyle(TemplateStyle.INFEED_3_NEW)
                    .setListener(new NativeAdLoadListener() {
                        @Override
                        public void onAdLoaded(GenericAd matrixNativeAd) {
                            // Generic load events are cast to the native type and forwarded, so
                            // both callbacks end in the same default handling.
                            onNativeAdLoaded((GenericNativeAd) matrixNativeAd);
                        }

                        @Override
                        public void onNativeAdLoaded(GenericNativeAd matrixNativeAd) {
                            // Exceptions from the default handling are caught here because this
                            // callback runs after loadNativeAd's own try has returned.
                            try {
                                super.onNativeAdLoaded(matrixNativeAd);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .build().load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
