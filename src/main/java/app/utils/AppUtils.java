/*
 * Static helpers used across the app: network state checks, launching store pages, system
 * settings, sharing and in-app screens, setting up a rate dialog, random numbers and date
 * formatting. Most launchers build an Intent and pass it to startActivity on the given context,
 * and several only log exceptions. The boost and speed test entries configure the BoostViewManager
 * singleton with a mode and a finish listener, then launch it. When the flow finishes, that
 * listener opens the matching result screen and finishes the boost activity. The class keeps no
 * state of its own.
 */
package app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Toast;

import app.activity.CheckMyIpActivity;
import app.activity.WifiBoosterResultActivity;
import app.activity.WifiProtectorActivity;

import valvinex.vpn.core.model.VpnServerInfo;

import com.calrevel.channel.doubleclickforpublisher.DfpNativeOptions;
import com.calrevel.channel.fan.FANNativeOptions;
import com.calrevel.nativead.MatrixNativeAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import net.valvinex.support.ui.rate.R;

import unnamed.AdViewErrorListener;
import unnamed.BoostViewManager;
import unnamed.NativeAdHolder;
import unnamed.RateDialog;
import unnamed.RateViewListener;
import unnamed.RemoteConfig;
import unnamed.VpnStateManager;

public class AppUtils {

    /**
     * Returns null when the context is null or the connectivity service is unavailable. Otherwise
     * it returns the active network's info, which can itself be null when no network is active.
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        return cm.getActiveNetworkInfo();
    }

    /**
     * False for every null case of getNetworkInfo, so callers need no null check. True only when
     * an active network reports that it is connected.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return (info != null && info.isConnected());
    }

    public static void openMarket(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isInstalledPackage("com.android.vending", context)) {
            intent.setClassName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
            intent.setData(Uri.parse("market://details?id=" + packageName));
        } else if (isInstalledPackage("com.google.market", context)) {
            intent.setClassName("com.google.market", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
            intent.setData(Uri.parse("market://details?id=" + packageName));
        } else {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }

        try {
            context.startActivity(intent);
        } catch(Exception e) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            webIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(webIntent);
            e.printStackTrace();
        }
    }

    /**
     * True when the package manager knows the package. The GET_UNINSTALLED_PACKAGES flag also
     * matches packages that were removed but kept their data. NameNotFoundException is the
     * not-installed case and yields false.
     */
    public static boolean isInstalledPackage(String packageName, Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (info != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    /**
     * Opens the system Wi-Fi settings screen. Failures, such as no activity handling the action,
     * are only logged.
     */
    public static void openWifiSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Display density scale factor, e.g. 2.0 on a 320 dpi screen, used to convert dp to pixels.
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Starts the boost flow in the given mode. On finish, the result screen is opened from the
     * original context before the boost activity is finished. Exceptions from setup or launch are
     * only logged.
     */
    public static void openWifiBoostAction(final Context context, int action) {
        if (context.getApplicationContext() == null) {
            return;
        }
        try {
            BoostViewManager.getInstance()
                    .setMode(action)
                    .setEnabled(true)
                    .setFinishListener((activity, isFree, isSpeedTestEnable) -> {
                        openResultWifi(context, action);
                        activity.finish();
                    })
                    .launch(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Action 1 opens WifiProtectorActivity and 2 opens WifiBoosterResultActivity. Any other action
     * opens nothing, so the flow simply ends when the listener finishes the boost activity.
     */
    private static void openResultWifi(Context context, int action) {
        switch (action) {
            case 1:
                context.startActivity(new Intent(context, WifiProtectorActivity.class));
                break;
            case 2:
                context.startActivity(new Intent(context, WifiBoosterResultActivity.class));
                break;
        }
    }

    /**
     * Runs the boost flow in mode 3 with a native ad held by a NativeAdHolder. Both ad channels
     * read their enabled flag from the same remote config key and their unit ids from a second
     * key, with the passed value as fallback. The ad priority comes from its own key. On finish,
     * the result screen is started from the boost activity with speed_test set to true, and the
     * boost activity is then finished.
     */
    public static void openSpeedTest(final Context context) {
        if (context.getApplicationContext() == null) {
            return;
        }

        RemoteConfig remoteConfig = RemoteConfig.getInstance();

        MatrixNativeAd.Builder builder = new MatrixNativeAd.Builder(context)
                .setFANOptions(new FANNativeOptions.Builder()
                        .setEnabled(remoteConfig.isFanEnabled("nt_speed_test_live"))
                        .setAdUnitId(remoteConfig.getFanAdUnitId("nt_speed_test", ""))
                        .build())
                .setDfpOptions(new DfpNativeOptions.Builder()
                        .setAdvanced(true)
                        .setEnabled(remoteConfig.isDfpEnabled("nt_speed_test_live"))
                        .setAdUnitId(remoteConfig.getDfpAdUnitId("nt_speed_test", "Y2EtbWItYXBwLXB1Yi0zNzYyMjU0NzcxMzc1NTc5LzIxODMxMzI2MzUy"))
                        .build())
                .setAdPlacementName("speed_test")
                .setAdPriority(remoteConfig.getAdPriority("p_nt_speed_test"));

        try {
            BoostViewManager.getInstance()
                    .setMode(3)
                    .setEnabled(true)
                    .setAdHolder(new NativeAdHolder().setErrorListener(new AdViewErrorListener(context)).setBuilder(builder))
                    .setFinishListener((activity, isFree, isSpeedTestEnable) -> {
                        Intent intent = new Intent(activity, WifiBoosterResultActivity.class);
                        intent.putExtra("speed_test", true);
                        activity.startActivity(intent);
                        activity.finish();
                    })
                    .launch(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openCheckIp(Context context) {
        // The click is logged before the screen opens.
        AppLogEvent.getInstance().log("click_check_ip_screen");
        Intent vpnIntent = new Intent(context, CheckMyIpActivity.class);
        // The ip extra is set only when the VPN reports connected and a server is selected;
        // otherwise the screen starts without it.
        VpnServerInfo selected = VpnStateManager.getInstance().getSelectedServer();
        if (VpnStateManager.isConnected() && selected != null) {
            vpnIntent.putExtra("ip", selected.getIp());
        }
        context.startActivity(vpnIntent);
    }

    /**
     * Configures an already built rate dialog: function 1, an HTML description from resources, not
     * cancelable, negative button hidden. A positive click dismisses the dialog, records the
     * rating in AppPreference and logs an event. A negative click finishes the activity when
     * isFinishApp is set, and otherwise only dismisses the dialog.
     */
    public static void setDialogCustom(Activity context, RateDialog rateDialog, boolean isFinishApp) {
        rateDialog.getRateView().setFunction(1);
        rateDialog.getRateView().getTvDesc().setText(Html.fromHtml(context.getString(R.string.asr_rate_desc)));
        rateDialog.setCancelable(false);
        rateDialog.getRateView().setHideNegativeButton(true);
        rateDialog.getRateView().setRateViewListener(new RateViewListener() {
            @Override
            public void onPositiveClick() {
                super.onPositiveClick();
                rateDialog.dismiss();
                AppPreference.get(context).rateApp();
                AppLogEvent.getInstance().log("CLICK_RATE_APP_DIALOG");
            }

            @Override
            public void onNegativeClick() {
                super.onNegativeClick();
                if (isFinishApp) {
                    context.finish();
                } else {
                    rateDialog.dismiss();
                }
            }
        });
    }

    /**
     * Returns a value in [min, max); for example randomRange(3, 7) yields 3, 4, 5 or 6. max must
     * be greater than min, because Random.nextInt throws IllegalArgumentException for a bound of
     * zero or less.
     */
    public static int randomRange(int min, int max) {
        Random random = new Random();
        return random.nextInt(max - min) + min;
    }

    /**
     * Each of these four wrappers passes a fixed app package and that app's own failure string to
     * share.
     */
    public static void shareToInstagram(Context context, String content) {
        share(context, "com.instagram.android", content,
                context.getString(com.fastvpn.proxychanger.surfvpn.R.string.share_insta_fail));
    }

    public static void shareToFacebook(Context context, String content) {
        share(context, "com.facebook.katana", content,
                context.getString(com.fastvpn.proxychanger.surfvpn.R.string.share_facebook_fail));
    }

    public static void shareToTwitter(Context context, String content) {
        share(context, "com.twitter.android", content,
                context.getString(com.fastvpn.proxychanger.surfvpn.R.string.share_twitter_fail));
    }

    public static void shareToWeChat(Context context, String content) {
        share(context, "com.tencent.mm", content,
                context.getString(com.fastvpn.proxychanger.surfvpn.R.string.share_wechat_fail));
    }

    /**
     * Whether the app is installed is judged by asking for its launch intent. If one exists, a
     * text/plain ACTION_SEND intent pinned to that package carries the content, so no chooser
     * appears. If none exists, failMsg is shown as a short toast. Any exception is only logged.
     */
    private static void share(Context context, String packageName, String content, String failMsg) {
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.setPackage(packageName);
                shareIntent.putExtra(Intent.EXTRA_TEXT, content);
                context.startActivity(shareIntent);
            } else {
                Toast.makeText(context, failMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the user pick any target app through the system chooser, titled with the share_send_to
     * string. Unlike share, it fixes no package and catches no exceptions.
     */
    public static void shareChooser(Context context, String sharingContent) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, sharingContent);
        intent.setType("text/plain");
        context.startActivity(Intent.createChooser(intent,
                context.getResources().getText(com.fastvpn.proxychanger.surfvpn.R.string.share_send_to)));
    }
    /**
     * Formats epoch milliseconds as day/month/year in the device's default time zone and locale;
     * for example, 0 gives 01/01/1970 in a UTC zone.
     */
    public static String convertLongToDate(long millis){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        return format.format(calendar.getTime());
    }
}
