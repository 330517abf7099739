/*
 * A settings screen with two switches and a language picker. onCreate shows the stored values on
 * the switches and only then attaches their listeners. The security switch writes through
 * AppPreference, while the notification switch also starts or stops NotificationWidgetService. The
 * language row opens a dialog whose choice is applied through LocaleUtils before the task restarts
 * at MainActivity, and onResume refreshes the language label.
 */
package app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import app.service.NotificationWidgetService;
import app.utils.AppLogEvent;
import app.utils.AppPreference;
import app.utils.LocaleUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.fastvpn.proxychanger.surfvpn.R;

import unnamed.BaseToolbarActivity;

public class SettingsActivity extends BaseToolbarActivity {

    @BindView(R.id.img_settings_langguage)
    ImageView imgSettingsLangguage;

    @BindView(R.id.tv_language)
    TextView tvLanguage;


    @BindView(R.id.settings_switch_malware_security)
    SwitchCompat settingsSwitchMalwareSecurity;

    @BindView(R.id.settings_switch_nofity_widget)
    SwitchCompat settingsSwitchNofityWidget;

    private AppPreference preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        toolbarTitle.setText(getString(R.string.text_menu_settings));

        preferences = AppPreference.get(this);

        // Set before the listeners below exist, so showing the stored values does not start or
        // stop the service or log events.
        settingsSwitchMalwareSecurity.setChecked(preferences.isSecurityFunctionEnabled());
        settingsSwitchNofityWidget.setChecked(preferences.isShowNotificationWidget());

        settingsSwitchMalwareSecurity.setOnCheckedChangeListener(this::onSecurityToggled);
        settingsSwitchNofityWidget.setOnCheckedChangeListener(this::onNotificationWidgetToggled);

    }

    private void onSecurityToggled(CompoundButton button, boolean isChecked) {
        preferences.enableSecurityFunction(isChecked);
    }

    /**
     * The service is started or stopped before the new value is saved, and each branch logs its
     * own click event.
     */
    private void onNotificationWidgetToggled(CompoundButton buttonView, boolean isChecked) {
        Intent serverService = new Intent(this, NotificationWidgetService.class);
        if (isChecked) {
            startNotificationService(serverService);
            AppLogEvent.getInstance().log("CLICK_START_NOTI_WIDGET");
        } else {
            stopService(serverService);
            AppLogEvent.getInstance().log("CLICK_STOP_NOTI_WIDGET");
        }
        preferences.showNotificationWidget(isChecked);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the label is current whenever the screen returns to the
        // foreground.
        tvLanguage.setText(LocaleUtils.getLanguage(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @OnClick(R.id.layout_change_language)
    public void onViewClicked(View view) {
        AppLogEvent.getInstance().log("CLICK_CHANGE_LANGUAGE");
        new AlertDialog.Builder(SettingsActivity.this)
                .setItems(LocaleUtils.locales, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LocaleUtils.updateLocale(SettingsActivity.this, which);
                        dialog.dismiss();
                        // Finishing here and starting MainActivity with NEW_TASK and CLEAR_TASK
                        // removes every activity in the task, so all screens are created again
                        // after the change.
                        finish();
                        startActivity(new Intent(SettingsActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                })
                .setTitle(getString(R.string.choose_language_setting)).create().show();
    }

    private void startNotificationService(Intent serverService) {
        // Android 8.0 (API 26) and later start the service with startForegroundService, which
        // requires it to call startForeground soon after; older versions use plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serverService);
        } else {
            startService(serverService);
        }
    }
}
