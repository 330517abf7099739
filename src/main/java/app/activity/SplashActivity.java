package app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import app.utils.AdUtil;
import app.utils.AppPreference;

import valvinex.vpn.core.model.VpnServerInfo;

import com.calrevel.channel.doubleclickforpublisher.DfpInterstitialOptions;
import com.calrevel.channel.doubleclickforpublisher.DfpNativeOptions;
import com.calrevel.channel.fan.FANInterstitialOptions;
import com.calrevel.channel.fan.FANNativeOptions;
import com.calrevel.interstitial.MatrixInterstitialAd;
import com.calrevel.nativead.MatrixNativeAd;
import com.fastvpn.proxychanger.surfvpn.R;

import java.util.ArrayList;
import java.util.List;

import net.valvinex.support.ui.TextConfig;

import unnamed.AdViewErrorListener;
import unnamed.OnboardingItem;
import unnamed.OnboardingSplashActivity;
import unnamed.RemoteConfig;
import unnamed.ServerLoadCallback;
import unnamed.ServerListLoader;
import unnamed.RemoteConfigLoader;
import unnamed.VpnServerLoader;
import unnamed.ConsentHelper;
import unnamed.SplashAdConfig;
import unnamed.SplashConfig;

/**
 * Splash screen with onboarding pages. Servers load first, then the remote config is requested,
 * then the launcher starts.
 */
public class SplashActivity extends OnboardingSplashActivity {
    private final String TAG = SplashActivity.class.getSimpleName();
    private RemoteConfigLoader remoteConfig;
    private VpnServerLoader vpnServerLoader;
    private ServerListLoader launcher;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreference.get(this).setShowDialogUpdate(true);
        remoteConfig = new RemoteConfigLoader(null);
        launcher = new ServerListLoader(SplashActivity.this);
        // The config load and the launcher start happen only inside onLoaded, so nothing after the
        // server list runs unless loading succeeds.
        vpnServerLoader = new VpnServerLoader(new ServerLoadCallback() {
            @Override
            public void onLoaded(List<VpnServerInfo> response) {
                // Once the servers are loaded, load the config and start the launcher shortly after.
                Handler handler = new Handler();
                remoteConfig.load(SplashActivity.this);
                // The launcher starts 100 ms after the config load call returns.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        launcher.start(SplashActivity.this);
                    }
                }, 100);

            }

            @Override
            public void onError(Throwable e) {

            }
        });
        vpnServerLoader.start(this);
    }

    /**
     * Icon, a 40sp title and a 20sp slogan in the app colour, then three onboarding pages, after
     * which MainActivity opens.
     */
    @Override
    public SplashConfig createConfig() {
        TextConfig titleConfig = new TextConfig();
        titleConfig.setTextColorRes(R.color.color_app);
        titleConfig.setTextSizeRes(valvinex.exitad.R.dimen.sp40);
        TextConfig descConfig = new TextConfig();
        descConfig.setTextSizeRes(valvinex.exitad.R.dimen.sp20);
        descConfig.setTextColorRes(R.color.color_app);
        SplashConfig config = new SplashConfig()
                .setIconRes(R.drawable.ic_splash)
                .setTitleConfig(titleConfig)
                .setDescriptionRes(R.string.text_slogan)
                .setDescConfig(descConfig)
                .setItems(initConfig())
                .setSplashMode(0)
                .setNextActivity(MainActivity.class);
        return config;
    }

    /**
     * All three pages share the same two TextConfig objects, so a change to one applies to every
     * page.
     */
    private List<OnboardingItem> initConfig() {
        List<OnboardingItem> items = new ArrayList<>();
        TextConfig titleConfig = new TextConfig();
        titleConfig.setAllCaps(true);
        titleConfig.setTextColorRes(R.color.color_app);
        TextConfig desConfig = new TextConfig();
        desConfig.setTextColorRes(R.color.color_app);
        items.add(new OnboardingItem(getString(R.string.page1_text_title), getString(R.string.page1_text_des), R.drawable.ic_onboarding1, titleConfig, desConfig));
        items.add(new OnboardingItem(getString(R.string.page2_text_title), getString(R.string.page2_text_des), R.drawable.ic_onboarding2, titleConfig, desConfig));
        items.add(new OnboardingItem(getString(R.string.page3_text_title), getString(R.string.page3_text_des), R.drawable.ic_onboarding3, titleConfig, desConfig));
        return items;
    }

    /**
     * The ad type comes from the RemoteConfig singleton. Either builder may be null when its
     * placement is not live.
     */
    @Override
    public SplashAdConfig createAdConfig() {
        SplashAdConfig adConfig = new SplashAdConfig()
                .setAdType(RemoteConfig.getInstance().getAdType())
                .setImageLoader(new AdViewErrorListener(this))
                .setNativeBuilder(bindViews())
                .setInterstitialBuilder(startAd());
        return adConfig;
    }

    /**
     * Returns null unless "nt_splash_live" is live. Unit ids are looked up under "nt_splash",
     * enabled flags under the "_live" key and priority under "p_nt_splash". FAN falls back to an
     * empty id, DFP to the built-in id.
     */
    private MatrixNativeAd.Builder bindViews() {
        String nsSplash = "nt_splash";
        String nsSplashLive = "nt_splash_live";
        if (!RemoteConfig.getInstance().isAdEnabled(nsSplashLive)) {
            return null;
        }
        return new MatrixNativeAd.Builder(this)
                .setFANOptions(new FANNativeOptions.Builder()
                        .setAdUnitId(RemoteConfig.getInstance().getFanAdUnitId(nsSplash, ""))
                        .setEnabled(RemoteConfig.getInstance().isFanEnabled(nsSplashLive))
                        .build())
                .setDfpOptions(new DfpNativeOptions.Builder()
                        .setAdvanced(true)
                        .setEnabled(RemoteConfig.getInstance().isDfpEnabled(nsSplashLive))
                        .setAdUnitId(RemoteConfig.getInstance().getDfpAdUnitId(nsSplash, "Y2EtbWItYXBwLXB1Yi0zNzYyMjU0NzcxMzc1NTc5LzIxODMxMzk3MzE5"))
                        .setDeviceList(AdUtil.getTestDeviceList())
                        .build())
                .setAdPriority(RemoteConfig.getInstance().getAdPriority("p_nt_splash"))
                .setAdPlacementName("splash");
    }

    /**
     * Same rules as the native builder, with the "it_splash" keys and priority "p_it_splash".
     */
    private MatrixInterstitialAd.Builder startAd() {
        String mIsName = "it_splash";
        String mIsNameLive = "it_splash_live";
        if (!RemoteConfig.getInstance().isAdEnabled(mIsNameLive)) {
            return null;
        }
        return new MatrixInterstitialAd.Builder(this)
                .setFANOptions(new FANInterstitialOptions.Builder()
                        .setAdUnitId(RemoteConfig.getInstance().getFanAdUnitId(mIsName, ""))
                        .setEnabled(RemoteConfig.getInstance().isFanEnabled(mIsNameLive)).build())
                .setDfpOptions(new DfpInterstitialOptions.Builder()
                        .setAdUnitId(RemoteConfig.getInstance().getDfpAdUnitId(mIsName, "Y2EtbWItYXBwLXB1Yi04NzkyODI5OTkyNzc2OTI1LzIxODMxNDAzMTQx"))
                        .setEnabled(RemoteConfig.getInstance().isDfpEnabled(mIsNameLive))
                        .setDeviceList(AdUtil.getTestDeviceList())
                        .build())
                .setAdPriority(RemoteConfig.getInstance().getAdPriority("p_it_splash"))
                .setAdPlacementName("splash");
    }

    @Override
    public void bindPolicyText(TextView tvPolicy) {
        // A failure while setting the policy text is logged and dropped, so the splash still
        // shows.
        try {
            ConsentHelper.getInstance().setPolicyText(this, tvPolicy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * agreePolicy is recorded once the base class reports the policy accepted.
     */
    @Override
    public boolean isPolicyAccepted() {
        boolean accepted = super.isPolicyAccepted();
        if (accepted) AppPreference.get(this).agreePolicy();
        return accepted;
    }
}
