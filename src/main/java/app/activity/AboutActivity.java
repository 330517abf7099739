/*
 * Configures a shared about screen through override hooks. The boolean methods tell the base class
 * which of the check-update, feedback, help and rate actions to hide, and the click handlers carry
 * out each action. Update and rate open the store listing for this app's own package and log an
 * event, help starts FAQActivity, and feedback hands a fixed string to LinkOpener. onDestroy calls
 * LatestRelease.cancel() after the base teardown.
 */
package app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.utils.AppLogEvent;
import app.utils.AppPreference;
import app.utils.AppUtils;

import com.fastvpn.proxychanger.surfvpn.R;

import net.valvinex.common.latestrelease.LatestRelease;

import unnamed.BaseAboutActivity;
import unnamed.DelayHelper;
import unnamed.LinkOpener;

public class AboutActivity extends BaseAboutActivity {

    private String feedbackUrl = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // TextUtils.isEmpty treats null and "" alike, so the feedback view is only switched to
        // VISIBLE when feedbackUrl holds at least one character; otherwise it keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(feedbackUrl)) {
            findViewById(R.id.consent_view_feedback).setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean isCheckUpdateHidden() {
        return true;
    }

    @Override
    public boolean isFeedbackHidden() {
        return false;
    }

    @Override
    public boolean isHelpHidden() {
        return true;
    }

    @Override
    public boolean isRateHidden() {
        return true;
    }

    @Override
    public int getUpdateButtonBackground() {
        return R.drawable.bg_start;
    }


    @Override
    public void onUpdateClicked(View v) {
        super.onUpdateClicked(v);
        // super.onUpdateClicked runs before the store listing for getPackageName() is opened and
        // the click is logged.
        AppUtils.openMarket(this, getPackageName());
        AppLogEvent.getInstance().log("CLICK_UPDATE_APP_ABOUT");
    }

    @Override
    public void onFeedbackClicked(View v) {
        LinkOpener.open(AboutActivity.this,
                "aHR0cHM6Ly9ob29rcy5zbGFjay5jb20vc2VydmljZXMvVEYwTU0zRDMyL0JGMlJSQzFBQS9BM080dU1Zb2hWSllvRXNyenFYR295Wlo=");
    }

    @Override
    public void onRateClicked(View v) {
        // This activity and a 1500 ms delay go to DelayHelper before the store opens. The rate is
        // then recorded in AppPreference and logged.
        DelayHelper.schedule(AboutActivity.this, 1500L);
        AppUtils.openMarket(this, getPackageName());
        AppPreference.get(this).rateApp();
        AppLogEvent.getInstance().log("CLICK_RATE_APP_ABOUT");
    }

    @Override
    public void onHelpClicked(View v) {
        startActivity(new Intent(this, FAQActivity.class));
        AppLogEvent.getInstance().log("CLICK_FAQ_ABOUT");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LatestRelease.cancel();
    }
}
