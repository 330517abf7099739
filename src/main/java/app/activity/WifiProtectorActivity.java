/*
 * Reports whether the current Wi-Fi link counts as protected and offers next steps. onCreate reads
 * the connection info once and sets a single flag, and every title, colour, icon and visibility is
 * driven from it. The screen is marked unprotected when the SSID is missing or unknown, or when no
 * server is available and the VPN is not connected. An unprotected screen offers a button into
 * SelectLocationActivity with auto_connect set. A protected one shows speed-test and booster items
 * instead.
 */
package app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.utils.AppLogEvent;
import app.utils.AppUtils;
import app.views.FeatureItemLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fastvpn.proxychanger.surfvpn.R;

import androidx.appcompat.app.ActionBar;
import unnamed.BaseToolbarActivity;
import unnamed.ConnectionDialog;
import unnamed.ServerManager;
import unnamed.VpnConnectionManager;

public class WifiProtectorActivity extends BaseToolbarActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_wifi)
    ImageView ivWifi;
    @BindView(R.id.tv_wifi_state_title)
    TextView tvWifiStateTitle;
    @BindView(R.id.tv_wifi_state_detail)
    TextView tvWifiStateDetail;
    @BindView(R.id.btn_wifi_state_action)
    TextView btnWifiStateAction;
    @BindView(R.id.tv_name_value)
    TextView tvNameValue;
    @BindView(R.id.tv_ip_value)
    TextView tvIpValue;
    @BindView(R.id.tv_link_speed_value)
    TextView tvLinkSpeedValue;
    @BindView(R.id.view_speed_test)
    FeatureItemLayout viewSpeedTest;
    @BindView(R.id.view_network_booster)
    FeatureItemLayout viewNetworkBooster;

    /**
     * Set true by either check in onCreate and never reset; it only drives views set up in that
     * same call.
     */
    private boolean isUnprotected = false;
    private ConnectionDialog connectionDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.wifi_protector_result_activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvToolbarTitle.setText(getString(R.string.wifi_protectpr_title));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar actionBarController = getSupportActionBar();
        if (actionBarController != null) {
            actionBarController.setDisplayHomeAsUpEnabled(true);
        }
        connectionDialog = new ConnectionDialog(this);
        WifiManager wifiManager = (WifiManager) getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String name = getNetworkName(wifiInfo);
        if (TextUtils.isEmpty(name) || WifiManager.UNKNOWN_SSID.equals(name)) {
            name = "N/A";
            isUnprotected = true;
        }
        // Either condition alone is enough: with a real SSID, no available server and no VPN
        // connection still mark it unprotected, while an available server or a connected VPN
        // leaves the flag as the SSID check set it.
        if (!ServerManager.isServerAvailable()
                && !VpnConnectionManager.getInstance(this).isConnected()) {
            isUnprotected = true;
        }

        tvWifiStateTitle.setText(getString(isUnprotected ?
                R.string.title_wifi_state_unprotected : R.string.title_wifi_state_protected));
        tvWifiStateTitle.setTextColor(isUnprotected ?
                getResources().getColor(R.color.color_red) :
                getResources().getColor(R.color.color_green));
        tvWifiStateDetail.setText(getString(isUnprotected ?
                R.string.wifi_state_detail_unprotector_activity
                : R.string.wifi_state_detail_protector_activity));
        ivWifi.setImageResource(isUnprotected ?
                R.drawable.ic_wifiprotector_notsecure : R.drawable.ic_wifiprotector_secure);
        // Unprotected shows only the action button; protected hides it and shows both feature
        // items, so the two sets never appear together.
        btnWifiStateAction.setVisibility(isUnprotected ? View.VISIBLE : View.GONE);
        viewSpeedTest.setVisibility(isUnprotected ? View.GONE : View.VISIBLE);
        viewNetworkBooster.setVisibility(isUnprotected ? View.GONE : View.VISIBLE);
        // Both items are configured even when hidden, so their click handlers are in place in
        // either state.
        setupFeatureItem(viewSpeedTest, R.drawable.ic_home_speedtest,
                getString(R.string.text_menu_speed_test),
                getString(R.string.text_content_speed_test),
                getString(R.string.text_btn_speed_test));
        setupFeatureItem(viewNetworkBooster, R.drawable.ic_result_wifibooster,
                getString(R.string.text_menu_network_booster),
                getString(R.string.desc_network_booster),
                getString(R.string.title_bt_network_booster));
        tvNameValue.setText(name);
        // formatIpAddress turns the platform's int address into dotted form; the link speed is the
        // raw int with a Mbps suffix.
        tvIpValue.setText(Formatter.formatIpAddress(wifiInfo.getIpAddress()));
        tvLinkSpeedValue.setText(wifiInfo.getLinkSpeed() + "Mbps");
    }

    @OnClick(R.id.btn_wifi_state_action)
    public void onViewClicked() {
        // The event is logged after discoverMore, including when discoverMore only showed the
        // connection dialog.
        discoverMore();
        AppLogEvent.getInstance().log("CLICK_DISCOVER_MORE");

    }

    /**
     * Strips surrounding quotes, so "\"Home\"" becomes "Home". On an exception it returns whatever
     * ssid holds at that point, and the caller shows "N/A" for null, empty or the platform's
     * unknown name.
     */
    private String getNetworkName(WifiInfo info) {
        String ssid = "";
        try {
            ssid = info.getSSID();
            // A lone " passes both checks, but substring(1, 0) then throws, so the catch returns
            // the unmodified ".
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(ssid.indexOf("\"") + 1, ssid.lastIndexOf("\""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssid;
    }

    private void discoverMore() {
        // Offline with the activity still alive shows the connection dialog unless it is already
        // up; while finishing the guard is skipped.
        if (!AppUtils.isConnected(this) && !isFinishing()) {
            if (connectionDialog.isShowingDialog()) return;
            connectionDialog.showDialog();
            return;
        }
        Intent intent = new Intent(this, SelectLocationActivity.class);
        // Passes auto_connect=true and finishes this screen, so going back from the location list
        // does not return here.
        intent.putExtra("auto_connect", true);
        startActivity(intent);
        finish();
    }

    private void setupFeatureItem(FeatureItemLayout layout, int
            imageRes, String nameMenu, String contentMenu, String actionButton) {
        layout.setImageRes(imageRes);
        layout.setTitle(nameMenu);
        layout.setDescription(contentMenu);
        layout.setButtonAction(actionButton,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Unlike discoverMore, an offline tap here shows a short toast instead of
                        // the dialog, and there is no isFinishing check.
                        if (!AppUtils.isConnected(WifiProtectorActivity.this)) {
                            Toast.makeText(WifiProtectorActivity.this,
                                    getResources().getString(R.string.dis_wifi_header_title),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The label decides the action: viewNetworkBooster gets the booster label
                        // and opens the booster, and viewSpeedTest's label falls through to the
                        // speed test.
                        if (actionButton.equalsIgnoreCase(getString(R.string.title_bt_network_booster))) {
                            AppLogEvent.getInstance().log("CLICK_WIFI_BOOSTER_PROTECT");
                            AppUtils.openWifiBoostAction(WifiProtectorActivity.this, 2);
                            finish();
                        } else {
                            AppLogEvent.getInstance().log("CLICK_SPEED_TEST_PROTECT");
                            AppUtils.openSpeedTest(WifiProtectorActivity.this);
                            finish();
                        }
                    }
                });
    }
}
