/*
 * Runs the wifi pages chosen by the shared BoostViewManager's mode: mode 0 goes through security
 * check, boost and speed test; modes 1 and 2 run the security check or the boost alone; any other
 * mode runs only the speed test. Each page is a WifiBoostFragment that calls back through
 * onFirstPageEnd, onSecondPageEnd or onSpeedTestEnd, and these either swap in the next fragment or
 * show the done view. Finishing the boost page stores a cooldown time, and while it is active
 * modes 0 and 2 open straight on the done view. A network-state receiver also shows the done view
 * on the first loss of connection.
 */
package com.norretor.wifibooster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norretor.commons.AppPlatformFlag;
import com.norretor.commons.views.EnterCoolHookView;

import androidx.appcompat.app.ActionBar;
import unnamed.AppPlatformSdk;
import unnamed.BoostStateListener;
import unnamed.BoostViewManager;
import unnamed.CoolerCooldownStore;
import unnamed.NetworkStateHelper;
import unnamed.ToolbarActivity;
import unnamed.WifiBoostFragment;

/**
 * WifiBooster Activity which includes all wifi tasks (check, boost, speed test)
 */
public class WifiBoosterActivity extends ToolbarActivity implements BoostStateListener {

    static {
        AppPlatformSdk.init(true);
    }

    /**
     * Never reset, so only the first disconnection reaches showDoneView.
     */
    private boolean wifiLost = false;
    /**
     * Passed to the finish listener; true once the receiver saw the connection drop.
     */
    private boolean disconnected = false;

    /**
     * Supplies the mode, the enabled state and the finish target; when peekInstance returns null,
     * onCreate finishes before anything else is set up.
     */
    private BoostViewManager controller;
    // 0: all steps, 1: security check, 2: boost, 3: speed test
    private int mode;
    private CoolerCooldownStore history;
    private FragmentManager fragmentManager;

    // UI
    private TextView titleView;

    // set when the cooldown is still active and the done page is shown at once
    private boolean alreadyDone = false;

    private WifiStateReceiver wifiStateReceiver = new WifiStateReceiver();
    /**
     * True only after registerReceiver ran, so onDestroy does not unregister when onCreate
     * returned early for a missing controller.
     */
    private boolean receiverRegistered = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_booster);

        controller = BoostViewManager.peekInstance();
        if (controller == null) {
            finish();
            return;
        }
        mode = controller.getMode();

        // set up the toolbar and its back button
        setupToolbar();

        // register wifi state receiver
        registerReceiver(wifiStateReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        receiverRegistered = true;

        history = new CoolerCooldownStore(this);
        // Only modes 0 and 2 include the boost page, so only they are cut short by the cooldown.
        // titleView comes from setupToolbar above, which must run first; fragmentManager stays
        // null on this path, and the done view does not need it.
        if (history.isInCooldown() && (mode == 2 || mode == 0)) {
            alreadyDone = true;
            if (mode == 2) {
                titleView.setText(R.string.wifi_acceleration);
            }
            showDoneView();
            return;
        }
        if (mode != 0) {
            // hide footers
            findViewById(R.id.layout_footer).setVisibility(View.INVISIBLE);
        }
        // Must be set before any show method below, since each begins a transaction on it.
        fragmentManager = getSupportFragmentManager();

        // display appropriate fragment on the layout
        // if mode is wifi security check, show security fragment at first page
        if (mode == 1 || mode == 0) {
            // The security page is added; boost and speed test use replace, which also removes the
            // fragment shown before them.
            showSecurityTestFragment();
        } else if (mode == 2) {
            showBoostFragment();
        } else {
            // mode is wifi speed test
            showSpeedTestFragment();
        }
    }

    @Override
    public void onBackPressed() {
        // While the manager is disabled the back button does nothing; setupToolbar hides the up
        // arrow under the same condition.
        if (controller.isEnabled()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // A failed unregister is printed and does not stop super.onDestroy.
        try {
            if (receiverRegistered) {
                unregisterReceiver(wifiStateReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //  in case of back button(home) is selected, finish activity
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        titleView = findViewById(R.id.tv_toolbar_title);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);

        ActionBar bar = getSupportActionBar();
        if (bar != null & controller.isEnabled()) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
    }

    @Override
    public void onSpeedTestEnd() {
        showDoneView();
    }

    @Override
    public void onSecondPageEnd() {
        // The cooldown starts when the boost page ends, in mode 0 and mode 2 alike; this is the
        // time onCreate checks on the next launch.
        history.setLastCooldownTime(System.currentTimeMillis());
        if (mode == 2) {
            showDoneView();
            return;
        }
        showSpeedTestFragment();
    }

    @Override
    public void onFirstPageEnd() {
        // Mode 1 ends after the security check; mode 0 goes on to boost.
        if (mode == 1) {
            showDoneView();
            return;
        }
        showBoostFragment();
    }

    /**
     * Show last page of wifi booster flow (The page where clicked Done button will be exited this activity)
     */
    private void showDoneView() {
        // Can run more than once, for example from the receiver and then from a page end; each
        // call reapplies the same visibility and replaces the listener.
        findViewById(R.id.layout_fragment).setVisibility(View.GONE);
        findViewById(R.id.layout_footer).setVisibility(View.GONE);

        EnterCoolHookView view = findViewById(R.id.view_done);
        view.setVisibility(View.VISIBLE);
        view.setEnterCoolHookViewListener(new EnterCoolHookView.Listener() {
            @Override
            public void onEnd() {
                // alreadyDone tells the listener that the cooldown skipped every page, and
                // disconnected that the connection dropped; with a listener, this activity is not
                // finished here.
                BoostViewManager.FinishListener finishListener = controller.getFinishListener();
                if (finishListener != null) {
                    // when developer binded listener, supply finish callback to developer
                    finishListener.onFinish(WifiBoosterActivity.this, alreadyDone, disconnected);
                    return;
                }
                // otherwise start the configured activity
                startActivity(new Intent(WifiBoosterActivity.this, controller.getActivityClass())
                        .putExtra("flag", AppPlatformFlag.WIFI_BOOSTER));
                finish();
            }
        });
    }

    /**
     * Shows speed test fragment
     */
    private void showSpeedTestFragment() {
        // highlight the speed test icon
        titleView.setText(R.string.speed_test);
        ((ImageView) findViewById(R.id.iv_speed_test)).setImageResource(R.drawable.wifibooster_speed_test_pressed);
        // put speed test fragment on the layout
        WifiBoostFragment boostFragment = new WifiBoostFragment();
        // The number passed to setMode matches the activity's own mode values: 1 security, 2
        // boost, 3 speed test.
        boostFragment.setMode(this, 3);
        boostFragment.setListener(this);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.layout_fragment, boostFragment);
        transaction.commit();
    }

    /**
     * Shows security check fragment
     */
    private void showSecurityTestFragment() {
        titleView.setText(R.string.security_test);
        ((ImageView) findViewById(R.id.iv_security_check)).setImageResource(R.drawable.wifibooster_check_pressed);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        WifiBoostFragment checkFragment = new WifiBoostFragment();
        checkFragment.setMode(this, 1);
        checkFragment.setListener(this);
        transaction.add(R.id.layout_fragment, checkFragment);
        transaction.commit();
    }

    /**
     * Show boost fragment
     */
    private void showBoostFragment() {
        titleView.setText(R.string.wifi_acceleration);
        ((ImageView) findViewById(R.id.iv_signal_boost)).setImageResource(R.drawable.wifibooster_boost_pressed);
        // added boost fragment on the layout
        WifiBoostFragment boostFragment = new WifiBoostFragment();
        boostFragment.setMode(this, 2);
        boostFragment.setListener(this);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.layout_fragment, boostFragment);
        transaction.commit();
    }

    /**
     * Inner, not static, so it updates the activity's wifiLost and disconnected fields and calls
     * showDoneView directly.
     */
    class WifiStateReceiver extends BroadcastReceiver {
        private WifiStateReceiver() {}

        /**
         * Show last page (Done) if wifi is deactivated
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts while still connected are ignored; the first one without a connection
            // marks the loss and shows the done view, and later ones return early.
            if (!NetworkStateHelper.isConnected(context)) {
                if (wifiLost) {
                    return;
                }
                wifiLost = true;
                disconnected = true;
                showDoneView();
            }
        }
    }
}
