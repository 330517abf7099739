/*
 * Adds several things to the IP lookup screen: a fullscreen window, toasts for lookup start,
 * failure and success, a native ad, and a rate dialog shown every fifth loaded lookup while the
 * app is unrated. createAdView() builds both the ad view and the nativeAd that loadAd() later
 * loads, so it must run before loadAd(). onDestroy passes the same nativeAd to AdDestroyer. The
 * rate dialog is built once in onCreate and reused by onIpInfoLoaded. Every ad setting is read
 * from RemoteConfig under this screen's keys.
 */
package app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import app.utils.AppPreference;
import app.utils.AppUtils;

import com.calrevel.channel.doubleclickforpublisher.DfpNativeOptions;
import com.calrevel.channel.fan.FANNativeOptions;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdView;
import com.calrevel.nativead.template.TemplateStyle;
import com.calrevel.util.AdDestroyer;

import net.valvinex.whatismyip.WhatIsMyIpActivity;

import unnamed.AdViewErrorListener;
import unnamed.IpInfo;
import unnamed.RateDialog;
import unnamed.RemoteConfig;

public class CheckMyIpActivity extends WhatIsMyIpActivity {

    /**
     * Written only by createAdView(); read by loadAd() and onDestroy().
     */
    private MatrixNativeAd nativeAd;
    private RateDialog rateDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Built once here so onIpInfoLoaded() can show it later without building a new dialog each time.
        rateDialog = new RateDialog(this);
        AppUtils.setDialogCustom(this, rateDialog, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // nativeAd is assigned only in createAdView(), so it can still be null here.
        AdDestroyer.destroy(nativeAd);
    }

    @Override
    public void loadAd() {
        super.loadAd();

        // Relies on createAdView() having already assigned nativeAd.
        nativeAd.load();
    }

    @Override
    public void onLoadingStarted() {
        super.onLoadingStarted();

        Toast.makeText(this, "Locating Your IP Address", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onIpInfoError(Throwable t) {
        super.onIpInfoError(t);
        Toast.makeText(this, "Locating Failed! Try Again", Toast.LENGTH_SHORT).show();
        // Only the toast reaches the user. The Throwable is printed to standard error and not
        // rethrown.
        t.printStackTrace();
    }

    @Override
    public void onIpInfoLoaded(IpInfo ip) {
        super.onIpInfoLoaded(ip);
        Toast.makeText(this, "Locating Completed!", Toast.LENGTH_SHORT).show();

        // The counter is persisted on every loaded lookup. While the app is unrated, every fifth call shows
        // the dialog. For example, a stored 9 becomes 10, and 10 % 5 == 0 shows it.
        int count = AppPreference.get(this).getCountIp() + 1;
        AppPreference.get(this).setCountIp(count);
        // isRated() is checked before the count, so once the app is rated the dialog never shows
        // here, even though the counter keeps rising.
        if (!AppPreference.get(this).isRated() && count % 5 == 0) {
            rateDialog.show(false);
        }
    }

    @Override
    public View createAdView() {
        MatrixNativeAdView adView = new MatrixNativeAdView(this);

        // FAN and DFP are both configured. Each takes its enabled flag from the
        // nt_check_my_ip_live key and its unit id from nt_check_my_ip, with FAN given an empty
        // string and DFP a fixed string as the second lookup argument. The overall enabled flag
        // and the priority from p_nt_check_my_ip go to the same builder.
        nativeAd = new MatrixNativeAd.Builder(this)
                .setFANOptions(new FANNativeOptions.Builder()
                        .setEnabled(RemoteConfig.getInstance().isFanEnabled("nt_check_my_ip_live"))
                        .setAdUnitId(RemoteConfig.getInstance().getFanAdUnitId("nt_check_my_ip", ""))
                        .build())
                .setDfpOptions(new DfpNativeOptions.Builder()
                        .setAdvanced(true)
                        .setEnabled(RemoteConfig.getInstance().isDfpEnabled("nt_check_my_ip_live"))
                        .setAdUnitId(RemoteConfig.getInstance().getDfpAdUnitId("nt_check_my_ip", "Y2EtbWItYXBwLXB1Yi0zNzYyMjU0NzcxMzc1NTc5LzIxODMxMzk3NTM4"))
                        .build())
                .setEnabled(RemoteConfig.getInstance().isAdEnabled("nt_check_my_ip_live"))
                .setAdPlacementName("my_ip")
                .setAdPriority(RemoteConfig.getInstance().getAdPriority("p_nt_check_my_ip"))
                .setAdView(adView, new AdViewErrorListener(this))
                .setTemplateStyle(TemplateStyle.INFEED_3_NEW)
                .build();

        // Only the view is returned. The ad object stays in nativeAd so that loadAd() can load it
        // into this view.
        return adView;
    }
}
