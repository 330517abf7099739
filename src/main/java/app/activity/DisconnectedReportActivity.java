/*
 * Shows a report built from the launching Intent's extras: elapsed time, country flag and name,
 * and upload and download amounts, plus a native ad card. The @BindView fields must already be
 * filled by DisconnectedReportActivity_ViewBinding when super.onCreate returns, because
 * tvToolbarTitle is used right after it. onCreate then binds the report data and only then starts
 * the ad request. The ad card becomes visible only when an ad reports loaded.
 */
package app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;

import app.utils.AppPreference;

import valvinex.net.flagview.FlagImageView;

import butterknife.BindView;

import com.calrevel.GenericAd;
import com.calrevel.channel.doubleclickforpublisher.DfpNativeOptions;
import com.calrevel.channel.fan.FANNativeOptions;
import com.calrevel.nativead.GenericNativeAd;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdView;
import com.calrevel.nativead.template.TemplateStyle;
import com.fastvpn.proxychanger.surfvpn.R;

import java.util.Objects;

import unnamed.AdViewErrorListener;
import unnamed.BaseToolbarActivity;
import unnamed.NativeAdLoadListener;
import unnamed.RemoteConfig;

public class DisconnectedReportActivity extends BaseToolbarActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_country_flag)
    FlagImageView ivCountryFlag;
    @BindView(R.id.tv_connected_to)
    TextView tvConnectedTo;
    @BindView(R.id.tv_hour_number)
    TextView tvHourNumber;
    @BindView(R.id.tv_minute_number)
    TextView tvMinuteNumber;
    @BindView(R.id.tv_second_number)
    TextView tvSecondNumber;
    @BindView(R.id.tv_upload_speed_value)
    TextView tvUploadSpeedValue;
    @BindView(R.id.tv_upload_speed_unit)
    TextView tvUploadSpeedUnit;
    @BindView(R.id.tv_download_speed_value)
    TextView tvDownloadSpeedValue;
    @BindView(R.id.tv_download_speed_unit)
    TextView tvDownloadSpeedUnit;
    @BindView(R.id.layout_ad_container)
    MatrixNativeAdView layoutAdContainer;
    @BindView(R.id.layout_ads)
    CardView layoutAds;

    /**
     * The fully qualified class name, used as the tag for the Log.i call in bindReportData.
     */
    private final String logTag = DisconnectedReportActivity.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        tvToolbarTitle.setText(R.string.text_title_disconnect_report);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        bindReportData();

        loadResultAd();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_disconnected_details;
    }

    /**
     * Requests a native ad into layoutAdContainer only when nt_result_live is enabled in
     * RemoteConfig; otherwise nothing is requested and the card keeps its layout visibility. Any
     * exception thrown while building or loading is printed and dropped, so it does not propagate
     * out of onCreate.
     */
    private void loadResultAd() {

        try {
            RemoteConfig remoteConfig = RemoteConfig.getInstance();
            if (!remoteConfig.isAdEnabled("nt_result_live")) {

                return;
            }

            // FAN is given an empty string and DFP a fixed string as the second argument of the
            // unit id lookup for nt_result. Each network's enabled flag comes from nt_result_live.
            FANNativeOptions fanNativeOptions = new FANNativeOptions.Builder()
                    .setEnabled(remoteConfig.isFanEnabled("nt_result_live"))
                    .setAdUnitId(remoteConfig.getFanAdUnitId("nt_result", ""))
                    .build();

            DfpNativeOptions dfpNativeOptions = new DfpNativeOptions.Builder()
                    .setAdUnitId(remoteConfig.getDfpAdUnitId("nt_result", "Y2EtbWItYXBwLXB1Yi0zNzYyMjU0NzcxMzc1NTc5LzIxODMxMzI2Mzc2"))
                    .setEnabled(remoteConfig.isDfpEnabled("nt_result_live"))
                    .setAdvanced(true)
                    .build();

            // The built ad is loaded at once and no reference to it is kept in a field.
            new MatrixNativeAd.Builder(this)
                    .setDfpOptions(dfpNativeOptions)
                    .setFANOptions(fanNativeOptions)
                    .setAdPlacementName("result")
                    .setAdPriority(remoteConfig.getAdPriority("p_nt_result"))
                    .setAdView(layoutAdContainer, new AdViewErrorListener(this))
                    .setTemplateStyle(TemplateStyle.INFEED_3_NEW)
                    .setListener(new NativeAdLoadListener() {
                        @Override
                        public void onAdLoaded(GenericAd ad) {
                            // The cast assumes the loaded ad is a GenericNativeAd. Both callbacks
                            // end in the same visibility change.
                            onNativeAdLoaded((GenericNativeAd) ad);
                        }

                        @Override
                        public void onNativeAdLoaded(GenericNativeAd ad) {
                            try {
                                // The base call runs inside the try. The card and the container
                                // become visible only after it returns normally, and any exception
                                // is printed rather than thrown back into the ad library.
                                super.onNativeAdLoaded(ad);
                                layoutAds.setVisibility(View.VISIBLE);
                                layoutAdContainer.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .build()
                    .load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("DefaultLocale")
    private void bindReportData() {
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;

        if (extras == null) {
            return;
        }

        String timeUsed = extras.getString("time_used");

        // For example, "1:05:09" splits into three parts and gives 1 h, 5 min, 9 s, while "12:30"
        // has two parts and gives 0 h, 12 min, 30 s.
        String[] split = Objects.requireNonNull(timeUsed).split(":");

        int hours = 0;
        int minutes = 0;
        int seconds = 0;

        if (split.length == 2) {
            // minutes:seconds
            try {
                // If a part is not a number, parsing stops there: values parsed before it keep
                // their numbers and the rest stay 0. For example, "7:x" gives minutes 7 and
                // seconds 0.
                minutes = Integer.parseInt(split[0]);
                seconds = Integer.parseInt(split[1]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            // Any part count other than two is read as hours:minutes:seconds. With fewer than
            // three parts, indexing throws ArrayIndexOutOfBoundsException, which this
            // NumberFormatException catch does not handle.
            try {
                hours = Integer.parseInt(split[0]);
                minutes = Integer.parseInt(split[1]);
                seconds = Integer.parseInt(split[2]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // %02d pads to two digits, so 5 shows as "05" and 123 prints in full. The DefaultLocale
        // lint is suppressed because String.format uses the device locale here.
        tvSecondNumber.setText(String.format("%02d", seconds));
        tvMinuteNumber.setText(String.format("%02d", minutes));
        tvHourNumber.setText(String.format("%02d", hours));

        // When getRandomServer() is true, the flag gets the code BEST instead of the country_code
        // extra.
        if (AppPreference.get(this).getRandomServer()) {
            ivCountryFlag.setCountryCode("BEST");
        } else {
            ivCountryFlag.setCountryCode(extras.getString("country_code"));
        }

        // Both amounts default to "0KB" when their extra is absent. The unit text views are left
        // untouched.
        String uploadDataUsed = extras.getString("upload_data", "0KB");
        tvUploadSpeedValue.setText(uploadDataUsed);

        String downloadDataUsed = extras.getString("download_data", "0KB");
        tvDownloadSpeedValue.setText(downloadDataUsed);

        try {
            String countryName;
            // The optimal-location label is used if the stored current server equals it (case
            // ignored) or if a random server is set; only otherwise is the country_name extra
            // used. A null getCurrentServer() throws NullPointerException, which the catch below
            // prints, leaving tvConnectedTo unset.
            if (AppPreference.get(this).getCurrentServer().equalsIgnoreCase(getString(R.string.optimal_location))) {
                countryName = getString(R.string.optimal_location);

            } else if (AppPreference.get(this).getRandomServer()) {
                countryName = getString(R.string.optimal_location);

            } else {
                countryName = extras.getString("country_name");
            }

            // The string resource is filled with countryName and then parsed as HTML, so any
            // markup in the resource renders as styled text.
            tvConnectedTo.setText(Html.fromHtml(getString(R.string.status_connected_to_country, countryName)));

            Log.i(logTag, "initSetupData: " + countryName);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
