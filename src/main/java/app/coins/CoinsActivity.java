/*
 * Shows the user's coin balance and today's earnings, and awards coins for four actions: a daily
 * check-in dialog, sharing a store link, watching a rewarded video and viewing an interstitial.
 * All balances are kept in AppPreference. The share and rewarded video callbacks add coins and set
 * a flag, and onResume, which runs when those screens close, shows the matching received dialog
 * and redraws both counters. onResume also fetches server time for the check-in comparison, sets
 * up the rewarded video again, and resets today's count when the day of month changes. The
 * interstitial is built once in onCreate.
 */
package app.coins;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import app.activity.MainActivity;
import app.activity.SelectLocationActivity;
import app.utils.AdUtil;
import app.utils.AppPreference;
import app.utils.AppUtils;
import app.utils.TimeUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevel.channel.doubleclickforpublisher.DfpInterstitialOptions;
import com.calrevel.channel.fan.FANInterstitialOptions;
import com.calrevel.interstitial.MatrixInterstitialAd;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.fastvpn.proxychanger.surfvpn.R;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.CoinsInterstitialListener;
import unnamed.BaseToolbarActivity;
import unnamed.TimeMismatchDialog;
import unnamed.DailyCheckinDialog;
import unnamed.CoinsReceivedDialog;
import unnamed.RemoteConfig;
import unnamed.ServerResponse;
import unnamed.AnalyticsInitializer;
import unnamed.StringResponseListener;

public class CoinsActivity extends BaseToolbarActivity {
    /**
     * Bound by CoinsActivity_ViewBinding. The rewarded video callbacks null-check btnReward and
     * btnLoadingReward before they use them.
     */
    @BindView(R.id.tv_current_coins)
    TextView tvCurrentCoins;
    @BindView(R.id.tv_received_coins)
    TextView tvReceivedCoins;
    @BindView(R.id.btn_loading_reward)
    TextView btnLoadingReward;
    @BindView(R.id.btn_reward)
    TextView btnReward;
    @BindView(R.id.btn_checkin)
    TextView btnCheckin;
    @BindView(R.id.btn_invite)
    TextView btnInvite;

    @BindView(R.id.btn_tap_get_coins)
    TextView btnTapGetCoins;
    @BindView(R.id.btn_count)
    TextView btnCount;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvActionbar;
    @BindView(R.id.card_reward)
    ViewGroup layoutReward;

    public CoinsActivity() {
    }

    private final String logTag = "===CoinsActivity";
    /**
     * Gets the activity results forwarded from onActivityResult, so the share dialog's callback
     * can fire.
     */
    CallbackManager callbackManager;
    ShareDialog shareDialog;

    private RewardedVideoAd rewardedVideoAd;
    /**
     * Passed to each DailyCheckinDialog; onCreate sets it to updateCoinsDisplay.
     */
    private DailyCheckinDialog.CoinsListener coinsRefreshListener;
    /**
     * Set by onRewarded and read by the next onResume, which shows a 150-coin dialog and clears
     * it.
     */
    private boolean rewardGranted = false;
    /**
     * Set by either share path after 80 coins are added; onResume shows the 80-coin dialog and
     * clears it.
     */
    private boolean shareRewarded = false;
    private MatrixInterstitialAd interstitialAd;
    /**
     * Both hold formatted times filled in by loadServerTime's response. While either is empty,
     * check-in skips the comparison.
     */
    private String trueTime = "";
    private String deviceTime = "";
    /**
     * Read again from the launching intent's from_server_list extra on each back action, and it
     * decides which screen is started.
     */
    private boolean fromServerList = false;
    /**
     * Kept so onDestroy can cancel a countdown that may still be ticking.
     */
    private CountDownTimer tapCountdown;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coins;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        mTvActionbar.setText("Coins");
        FirebaseAnalytics.getInstance(this).logEvent("COINS_ACTIVITY", null);
        // The callback manager must exist before the share dialog registers with it and before
        // onActivityResult forwards to it.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        // Built once here, unlike the rewarded video, which onResume sets up on every resume.
        initInterstitialAd();

        // Share rewards are limited per day. The count from getTimeShare goes 0, 1, 2, and after
        // the share made at count 2 the day is stored and the count reset, so three shares are
        // rewarded. Example: count 2 on day 14 becomes 3, then day 14 is stored and the count is
        // set to 0, and later shares are refused until the day of month differs.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.i(logTag, "onSuccess: " + result);
                int currentDay = TimeUtils.getDayOfMonth();
                int localDay = AppPreference.get(CoinsActivity.this).getDayShowShare();
                int time = AppPreference.get(CoinsActivity.this).getTimeShare();
                if (currentDay != localDay && time <= 2) {
                    AppPreference.get(CoinsActivity.this).setTimeShare(time + 1);
                    int rewardPointShared = AppPreference.get(CoinsActivity.this).getRewardPoint();
                    // Each counted share adds 80 to the total balance and 80 to today's count.
                    rewardPointShared += 80;
                    AppPreference.get(CoinsActivity.this).setRewardPoint(rewardPointShared);
                    int receivedCoinsToGet = AppPreference.get(CoinsActivity.this).getCoinsToday();
                    AppPreference.get(CoinsActivity.this).setCoinsToday(receivedCoinsToGet + 80);
                    shareRewarded = true;
                    if (time == 2) {
                        AppPreference.get(CoinsActivity.this).setDayShowShare(currentDay);
                        AppPreference.get(CoinsActivity.this).setTimeShare(0);
                    }
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                Log.i(logTag, "onError: " + error);
            }
        });

        btnCheckin.setSelected(true);
        btnReward.setSelected(true);
        btnInvite.setSelected(true);

        coinsRefreshListener = this::updateCoinsDisplay;
    }

    /**
     * Called by the check-in dialog with the coins it granted. It reads both counters again from
     * AppPreference, so it shows whatever the dialog saved, then shows newCoins in a received
     * dialog.
     */
    private void updateCoinsDisplay(int newCoins) {
        int coinsToday = AppPreference.get(this).getCoinsToday();
        int totalPoints = AppPreference.get(this).getRewardPoint();

        tvReceivedCoins.setText(String.valueOf(coinsToday));
        tvCurrentCoins.setText(String.valueOf(totalPoints));

        CoinsReceivedDialog receivedDialog = new CoinsReceivedDialog(this, newCoins);
        receivedDialog.showDialog();
    }

    /**
     * Requests the current server time at low priority; the URL is stored Base64-encoded and
     * decoded here. The body is parsed as a long and formatted with the same function as
     * System.currentTimeMillis, so onBtnCheckinClicked can compare the two strings. Errors are
     * only logged, which leaves both times as they were.
     */
    private void loadServerTime() {
        AnalyticsInitializer.get(new String(Base64.decode("aHR0cHM6Ly94dnBucHJveHkuY29tL2FwaS8xLjAvY3VycmVudA==", Base64.DEFAULT)))
                .setPriority(Priority.LOW).build().getAsResponseAndString(new StringResponseListener() {
            @Override
            public void onResponse(ServerResponse response, String result) {
                Log.i(logTag, "onResponse: " + result);
                trueTime = AppUtils.convertLongToDate(Long.parseLong(result));
                deviceTime = AppUtils.convertLongToDate(System.currentTimeMillis());
                Log.i(logTag, "onResponse: trueTime = " + trueTime + " :: deviceTime = " + deviceTime);
            }

            @Override
            public void onError(ANError anError) {
                Log.i(logTag, "onError: " + anError);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share dialog's result reaches its registered callback only through this forward.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(logTag, "onPause: ");
    }

    /** The tap countdown and the rewarded video's listener end with the screen. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tapCountdown != null) tapCountdown.cancel();
        if (rewardedVideoAd != null) rewardedVideoAd.setRewardedVideoAdListener(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (getIntent() != null) {
            fromServerList = getIntent().getBooleanExtra("from_server_list", false);
        }
        // Going back to the server list uses single-top and clear-top, so an existing location
        // screen is reused and the screens above it are removed; otherwise the main screen is
        // started.
        if (fromServerList) {
            startActivity(new Intent(this, SelectLocationActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @OnClick(R.id.iv_back)
    void actionBack() {
        // Same routing as onBackPressed; here only the main-screen branch calls finish.
        if (getIntent() != null) {
            fromServerList = getIntent().getBooleanExtra("from_server_list", false);
        }
        if (fromServerList) {
            startActivity(new Intent(this, SelectLocationActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @OnClick(R.id.layout_checkin)
    public void onBtnCheckinClicked() {
        FirebaseAnalytics.getInstance(this).logEvent("CLICK_CHECK_IN_COIN", null);
        // With no server time yet, because the request is still pending or it failed, check-in
        // goes ahead without the comparison.
        if (TextUtils.isEmpty(trueTime) || TextUtils.isEmpty(deviceTime)) {
            new DailyCheckinDialog(this, coinsRefreshListener).showDialog();
            return;
        }
        // Matching formatted server and device times allow check-in; any difference shows the time
        // mismatch dialog instead.
        if (trueTime.equalsIgnoreCase(deviceTime)) {
            new DailyCheckinDialog(this, coinsRefreshListener).showDialog();
        } else {
            new TimeMismatchDialog(this).showDialog();
        }

    }

    @OnClick(R.id.layout_invite_friend)
    public void onBtnInviteClicked() {
        FirebaseAnalytics.getInstance(this).logEvent("CLICK_INVITE_FRIEND_COIN", null);
        int currentDay = TimeUtils.getDayOfMonth();
        int localDay = AppPreference.get(this).getDayShowShare();
        int time = AppPreference.get(this).getTimeShare();
        // Which share path runs depends on whether the Facebook app has a launch intent on this
        // device.
        PackageManager packageManager = getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage("com.facebook.katana");
        if (launchIntent != null) {
            // With the Facebook app, the reward is added only in the share callback after a
            // successful share. The daily limit is also checked here, so the dialog opens only
            // while a reward is still possible.
            if (ShareDialog.canShow(ShareLinkContent.class) && currentDay != localDay && time <= 2) {
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()))
                        .build();
                shareDialog.show(linkContent);
            } else {
                Toast.makeText(this, getString(R.string.text_share_limit), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Without the app, the system share chooser opens and the reward is added at once,
            // under the same per-day limit as the share callback.
            if (currentDay != localDay && time <= 2) {
                AppUtils.shareChooser(this, "https://play.google.com/store/apps/details?id=" + getPackageName());
                AppPreference.get(this).setTimeShare(time + 1);
                int rewardPointShared = AppPreference.get(this).getRewardPoint();
                rewardPointShared += 80;
                AppPreference.get(this).setRewardPoint(rewardPointShared);
                int receivedCoinsToGet = AppPreference.get(this).getCoinsToday();
                AppPreference.get(this).setCoinsToday(receivedCoinsToGet + 80);
                shareRewarded = true;
                if (time == 2) {
                    AppPreference.get(this).setDayShowShare(currentDay);
                    AppPreference.get(this).setTimeShare(0);
                }
            } else {
                Toast.makeText(this, getString(R.string.text_share_limit), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.layout_reward_video)
    public void onBtnRewardClicked() {
        FirebaseAnalytics.getInstance(this).logEvent("CLICK_WATCH_VIDEO_COIN", null);
        // Does nothing when no video is loaded, or when remote config turned rewarded video off
        // and the ad was never created.
        if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }

    @OnClick(R.id.layout_tap_get_coins)
    public void onViewClicked() {
        FirebaseAnalytics.getInstance(this).logEvent("CLICK_TAP_TO_GET_COIN", null);
        // The 100-coin reward for this ad is granted in onResume after the ad closes, not here.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            Toast.makeText(this, getString(R.string.message_no_gift), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(logTag, "onResume: ");
        // Runs on every return to this screen, including after an ad or the share dialog closes.
        // Server time is fetched so that check-in can compare it with device time. Both fields
        // stay empty until a response arrives.
        loadServerTime();
        // Each resume sets a new listener and requests a new ad.
        initRewardAd();
        // These show dialogs for rewards earned while the ad or share screen was open. The coins
        // were already saved in the callbacks, so only the dialog and the flag reset happen here.
        if (rewardGranted) {
            new CoinsReceivedDialog(this, 150).showDialog();
            rewardGranted = false;
        }
        if (shareRewarded) {
            new CoinsReceivedDialog(this, 80).showDialog();
            shareRewarded = false;
        }

        // When the interstitial reports it was shown, 100 coins are added, today's day is stored,
        // the ad is reloaded, and the tap button is hidden behind a 30-second countdown.
        if (interstitialAd != null && interstitialAd.isAdShowed()) {
            int rewardPoint = AppPreference.get(this).getRewardPoint();
            rewardPoint += 100;
            AppPreference.get(this).setRewardPoint(rewardPoint);
            int coins = AppPreference.get(this).getCoinsToday();
            AppPreference.get(this).setCoinsToday(coins + 100);
            int numberOfDayNow = TimeUtils.getDayOfMonth();
            AppPreference.get(this).setYesterday(numberOfDayNow);
            new CoinsReceivedDialog(this, 100).showDialog();
            interstitialAd.reload();
            //set layout
            btnTapGetCoins.setVisibility(View.GONE);
            btnCount.setVisibility(View.VISIBLE);
            // 30000 ms with 1000 ms ticks shows whole seconds left; for example, 29500 ms
            // remaining displays 29s. onFinish brings back the tap button.
            tapCountdown = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    btnCount.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    btnTapGetCoins.setVisibility(View.VISIBLE);
                    btnCount.setVisibility(View.GONE);
                }
            }.start();
        }

        // Resets today's count when the stored day differs. The interstitial branch above has
        // already stored today's day, so on that resume the reset is skipped.
        int numberOfDayNow = TimeUtils.getDayOfMonth();
        int storedDay = AppPreference.get(this).getYesterday();
        if (numberOfDayNow != storedDay) {
            AppPreference.get(this).setCoinsToday(0);
            AppPreference.get(this).setYesterday(numberOfDayNow);
        }
        int coins = AppPreference.get(this).getCoinsToday();
        int points = AppPreference.get(this).getRewardPoint();
        tvReceivedCoins.setText(String.valueOf(coins));
        tvCurrentCoins.setText(String.valueOf(points));
    }

    private void initRewardAd() {
        // With reward video turned off in remote config, the card is hidden but keeps its space,
        // and rewardedVideoAd keeps its earlier value, which is null if it was never set.
        if (!RemoteConfig.getInstance().isAdEnabled("reward_video_live")) {
            Log.i(logTag, "initRewardAd: Config = fales");
            layoutReward.setVisibility(View.INVISIBLE);
            return;
        } else

            layoutReward.setVisibility(View.VISIBLE);
        // Use an activity context to get the rewarded video instance.
        rewardedVideoAd = com.google.android.gms.ads.MobileAds.getRewardedVideoAdInstance(this);
        // A loaded ad shows the watch button; an opened ad swaps it for the loading label, which
        // stays until the next load completes.
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.d(logTag, "onRewardedVideoAdLoaded: ");
                layoutReward.setVisibility(View.VISIBLE);
                if (btnReward != null && btnLoadingReward != null) {
                    btnReward.setVisibility(View.VISIBLE);
                    btnLoadingReward.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Log.i(logTag, "onRewardedVideoAdOpened: ");
                if (btnReward != null && btnLoadingReward != null) {
                    btnReward.setVisibility(View.GONE);
                    btnLoadingReward.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRewardedVideoStarted() {
                Log.i(logTag, "onRewardedVideoStarted: ");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.i(logTag, "onRewardedVideoAdClosed: ");
            }

            // Coins are saved here, but the dialog waits for onResume through rewardGranted.
            @Override
            public void onRewarded(RewardItem rewardItem) {
                Log.i(logTag, "onRewarded: ");
                int rewardPoint = AppPreference.get(CoinsActivity.this).getRewardPoint();
                rewardPoint += 150;
                AppPreference.get(CoinsActivity.this).setRewardPoint(rewardPoint);
                int coins = AppPreference.get(CoinsActivity.this).getCoinsToday();
                AppPreference.get(CoinsActivity.this).setCoinsToday(coins + 150);
                rewardGranted = true;
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.i(logTag, "onRewardedVideoAdLeftApplication: ");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                Log.d(logTag, "onRewardedVideoAdFailedToLoad: " + errorCode);
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.i(logTag, "onRewardedVideoCompleted: ");
            }
        });
        // The listener is set before loading so the loaded callback is not missed.
        loadRewardAd();
    }

    private void loadRewardAd() {
        PublisherAdRequest.Builder adRequest = new PublisherAdRequest.Builder();
        // Devices in the test list get test ads.
        for (String deviceId : AdUtil.getTestDeviceList()) {
            adRequest.addTestDevice(deviceId);
        }
        // The remote config value wins; the encoded string is only the fallback unit id.
        String adsUnit = RemoteConfig.getInstance().getDfpAdUnitId("reward_video",
                "Y2EtbWItYXBwLXB1Yi0zNzYyMjU0NzcxMzc1NTc5LzIxODQxMjcyNjA3");
        rewardedVideoAd.loadAd(adsUnit, adRequest.build());
    }

    private void initInterstitialAd() {
        // When turned off, interstitialAd stays null, so taps only show the no-gift toast and
        // onResume grants nothing.
        if (!RemoteConfig.getInstance().isAdEnabled("it_get_coins_live")) {
            return;
        }
        // Ads Create
        MatrixInterstitialAd.Builder builder = new MatrixInterstitialAd.Builder(this)
                .setEnabled(RemoteConfig.getInstance().isAdEnabled("it_get_coins_live"))
                .setDfpOptions(new DfpInterstitialOptions.Builder()
                        .setAdUnitId(RemoteConfig.getInstance().getDfpAdUnitId(
                                "it_get_coins", "Y2EtbWItYXBwLXB1Yi04NzkyODI5OTkyNzc2OTI1LzIxODQxMTM0NjEy"))
                        .setEnabled(RemoteConfig.getInstance().isDfpEnabled("it_get_coins_live"))
                        .build())
                .setFANOptions(new FANInterstitialOptions.Builder()
                        .setAdUnitId(RemoteConfig.getInstance().getFanAdUnitId("it_get_coins", ""))
                        .setEnabled(RemoteConfig.getInstance().isFanEnabled("it_get_coins_live"))
                        .build())
                .setAdPriority(RemoteConfig.getInstance().getAdPriority("p_it_get_coins"))
                .setAdPlacementName("get_coins")
                .setListener(new CoinsInterstitialListener());
        interstitialAd = builder.build();
        // Loading starts at once so the ad may be ready by the first tap.
        interstitialAd.load();
    }

}
