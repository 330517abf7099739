package app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.lang.ref.WeakReference;

/**
 * Process-wide singleton over the default preferences and the file "prefs_name". Every accessor
 * shown reads and writes the default preferences.
 */
public class AppPreference {
	private static final String PREFS_NAME = "prefs_name";
	private SharedPreferences.Editor editor;
	private static final String RATE_APP = "rate_app";
	/**
	 * volatile makes the double-checked lock in get publish a fully built instance to other
	 * threads.
	 */
	private static volatile AppPreference mInstance;
	private WeakReference<Context> contextWeakReference;
	private SharedPreferences appPref;
	private SharedPreferences vpnPref;

	/**
	 * Both SharedPreferences are fetched here, so they stay usable after the weakly held context
	 * is collected.
	 */
	private AppPreference(Context context) {
		contextWeakReference = new WeakReference<>(context);
		appPref = PreferenceManager.getDefaultSharedPreferences(contextWeakReference.get());
		vpnPref = contextWeakReference.get().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Some setters reuse this editor and others open a new one. Both write the same
		// preferences and apply at once.
		editor = appPref.edit();
	}

	/**
	 * Only the context from the first call is used, and later contexts are ignored.
	 */
	public static AppPreference get(Context context) {
		if (mInstance == null) {
			synchronized (AppPreference.class) {
				if (mInstance == null) {
					mInstance = new AppPreference(context);
				}
			}
		}
		return mInstance;
	}

	public void rateApp() {
		// apply updates memory at once and writes to disk in the background, so a getter right
		// after a setter sees the new value.
		editor.putBoolean(RATE_APP, true).apply();
	}

	public boolean isRated() {
		return appPref.getBoolean(RATE_APP, false);
	}

	/**
	 * Key strings are stored on the device, so changing one loses the value saved under the old
	 * string.
	 */
	private static final String K_RANDOM_SERVER = "random_server";

	public boolean getRandomServer() {
		return appPref.getBoolean(K_RANDOM_SERVER, false);
	}

	public void setRandomServer(boolean isChooseRandomServer) {
		appPref.edit().putBoolean(K_RANDOM_SERVER, isChooseRandomServer).apply();
	}

	private static final String K_CURRENT_SERVER = "current_server";

	/**
	 * Returns "Optimal location" until a server name has been saved.
	 */
	public String getCurrentServer() {
		return appPref.getString(K_CURRENT_SERVER, "Optimal location");
	}

	public void setCurrentServer(String serverName) {
		appPref.edit().putString(K_CURRENT_SERVER, serverName).apply();

	}

	private static final String KEY_SETTING_ALERT_UNSECURE_WIFI = "key_setting_alert_unsecure_wifi";
	private static final String KEY_SETTING_SECURITY_FUNC = "key_setting_security_func";

	/**
	 * Unsecure-wifi alerts and the security function default to enabled until turned off.
	 */
	public boolean isAlertUnsecureWifiConnectionEnabled() {
		return appPref.getBoolean(KEY_SETTING_ALERT_UNSECURE_WIFI, true);
	}

	/**
	 * Returns this so enable calls can be chained.
	 */
	public AppPreference enableAlertUnsecureWifiConnetion(boolean isEnabled) {
		editor.putBoolean(KEY_SETTING_ALERT_UNSECURE_WIFI, isEnabled).apply();
		return this;
	}


	public boolean isSecurityFunctionEnabled() {
		return appPref.getBoolean(KEY_SETTING_SECURITY_FUNC, true);
	}

	public AppPreference enableSecurityFunction(boolean isEnabled) {
		editor.putBoolean(KEY_SETTING_SECURITY_FUNC, isEnabled).apply();
		return this;
	}

	private static final String K_SHOW_NOTIFICATION_WIDGET = "k_show_notification_widget";

	public boolean isShowNotificationWidget() {
		return appPref.getBoolean(K_SHOW_NOTIFICATION_WIDGET, true);
	}

	public void showNotificationWidget(boolean isShow) {
		editor.putBoolean(K_SHOW_NOTIFICATION_WIDGET, isShow).apply();
	}

	private static final String KEY_SELECT_LANGUAGE_INDEX = "key_select_lang_index";

	/**
	 * The context argument is not used.
	 */
	public void saveSelectedLanguageIndex(Context context, int index) {
		editor.putInt(KEY_SELECT_LANGUAGE_INDEX, index).apply();
	}

	/**
	 * Returns -1 until an index has been saved.
	 */
	public int getSelectedLanguageIndex() {
		return appPref.getInt(KEY_SELECT_LANGUAGE_INDEX, -1);
	}

	private static final String KEY_AGREE_POLICY = "agree_policy_vpn";

	public boolean isPolicyAgreed() {
		return appPref.getBoolean(KEY_AGREE_POLICY, false);
	}

	public void agreePolicy() {
		editor.putBoolean(KEY_AGREE_POLICY, true).apply();
	}

	private static final String COUNT = "count";

	public int getCount() {
		return appPref.getInt(COUNT, 0);
	}

	public void setCount(int count) {
		editor.putInt(COUNT, count).apply();
	}

	private static final String COUNT_IP = "count_ip";

	public int getCountIp() {
		return appPref.getInt(COUNT_IP, 0);
	}

	public void setCountIp(int count) {
		editor.putInt(COUNT_IP, count).apply();
	}

	private static final String K_TAB_SELECT = "tab_select";

	public int getTabSelect() {
		return appPref.getInt(K_TAB_SELECT, 0);
	}

	public void setTabSelect(int tabSelect) {
		appPref.edit().putInt(K_TAB_SELECT, tabSelect).apply();
	}

	private static final String K_SHOW_DIALOG_UPDATE = "show_dialog_update";

	public boolean isShowDialogUpdate() {
		return appPref.getBoolean(K_SHOW_DIALOG_UPDATE, false);
	}

	public void setShowDialogUpdate(boolean showUpdate) {
		appPref.edit().putBoolean(K_SHOW_DIALOG_UPDATE, showUpdate).apply();
	}

	/**
	 * Each key is read with one type. Writing another type under the same key makes its getter
	 * throw ClassCastException.
	 */
	private static final String K_LIST_SERVERS = "list_servers";

	public int getListServers() {
		return appPref.getInt(K_LIST_SERVERS, 0);
	}

	public void setListServers(int listServers) {
		appPref.edit().putInt(K_LIST_SERVERS, listServers).apply();
	}

	private static final String K_FAST_SERVER = "fast_server";

	public boolean getFastServer() {
		return appPref.getBoolean(K_FAST_SERVER, false);
	}

	public void setFastServer(boolean fastServer) {
		appPref.edit().putBoolean(K_FAST_SERVER, fastServer).apply();
	}

	private static final String K_SHOW_DIALOG_ALWAYS = "show_dialog_always";

	public int getShowDialogAlways() {
		return appPref.getInt(K_SHOW_DIALOG_ALWAYS, 0);
	}

	public void setShowDialogAlways(int showDialogAlways) {
		appPref.edit().putInt(K_SHOW_DIALOG_ALWAYS, showDialogAlways).apply();
	}

	private static final String K_CONNECTED_VPN = "connected_vpn";

	public boolean getConnectedVpn() {
		return appPref.getBoolean(K_CONNECTED_VPN, false);
	}

	public void setConnectedVpn(boolean connectedVpn) {
		appPref.edit().putBoolean(K_CONNECTED_VPN, connectedVpn).apply();
	}

	private static final String K_REWARD_POINT = "reward_point";

	public int getRewardPoint() {
		return appPref.getInt(K_REWARD_POINT, 0);
	}

	public void setRewardPoint(int rewardPoint) {
		appPref.edit().putInt(K_REWARD_POINT, rewardPoint).apply();
	}

	private static final String K_SHOW_INTRODUCTION_COINS = "show_introduction_coins";

	public boolean isShowIntroductionCoins() {
		return appPref.getBoolean(K_SHOW_INTRODUCTION_COINS, false);
	}

	public void setShowIntroductionCoins(boolean isShow) {
		appPref.edit().putBoolean(K_SHOW_INTRODUCTION_COINS, isShow).apply();
	}

	private static final String K_COINS_TODAY = "coins_today";

	public int getCoinsToday() {
		return appPref.getInt(K_COINS_TODAY, 0);
	}

	public void setCoinsToday(int coinsToday) {
		appPref.edit().putInt(K_COINS_TODAY, coinsToday).apply();
	}

	/**
	 * getYesterday, getDayCheckinBefore, getShowDailyCheckin and getDayShowShare return -1 until
	 * set, which keeps an unset value apart from a stored 0.
	 */
	private static final String K_YESTERDAY = "yesterday";

	public int getYesterday() {
		return appPref.getInt(K_YESTERDAY, -1);
	}

	public void setYesterday(int yesterday) {
		appPref.edit().putInt(K_YESTERDAY, yesterday).apply();
	}

	private static final String K_DAY_CHECKIN_BEFORE = "day_checkin_before";

	public int getDayCheckinBefore() {
		return appPref.getInt(K_DAY_CHECKIN_BEFORE, -1);
	}

	public void setDayCheckinBefore(int dayCheckinBefore) {
		appPref.edit().putInt(K_DAY_CHECKIN_BEFORE, dayCheckinBefore).apply();
	}

	private static final String K_SHOW_DAILY_CHECKIN = "show_daily_checkin";

	public int getShowDailyCheckin() {
		return appPref.getInt(K_SHOW_DAILY_CHECKIN, -1);
	}

	public void setShowDailyCheckin(int showDailyCheckin) {
		appPref.edit().putInt(K_SHOW_DAILY_CHECKIN, showDailyCheckin).apply();
	}

	private static final String K_CONSECUTIVE_DAY = "consecutive_day";

	public int getConsecutiveDay() {
		return appPref.getInt(K_CONSECUTIVE_DAY, 0);
	}

	public void setConsecutiveDay(int consecutiveDay) {
		appPref.edit().putInt(K_CONSECUTIVE_DAY, consecutiveDay).apply();
	}

	private static final String K_DAY_SHOW_SHARE = "day_show_share";

	public int getDayShowShare() {
		return appPref.getInt(K_DAY_SHOW_SHARE, -1);
	}

	public void setDayShowShare(int dayShowShare) {
		appPref.edit().putInt(K_DAY_SHOW_SHARE, dayShowShare).apply();
	}

	private static final String K_TIME_SHARE = "time_share";

	public int getTimeShare() {
		return appPref.getInt(K_TIME_SHARE, 0);
	}

	public void setTimeShare(int timeShare) {
		appPref.edit().putInt(K_TIME_SHARE, timeShare).apply();
	}

	private static final String K_CHOOSE_SERVER_2 = "choose_server_2";

	public boolean getChooseServer2() {
		return appPref.getBoolean(K_CHOOSE_SERVER_2, false);
	}

	public void setChooseServer2(boolean isChooseServer2) {
		appPref.edit().putBoolean(K_CHOOSE_SERVER_2, isChooseServer2).apply();
	}

	private static final String K_SHOW_ADS_HOME_GIFT = "show_ads_home_gift";

	public boolean isShowAdsHomeGift() {
		return appPref.getBoolean(K_SHOW_ADS_HOME_GIFT, false);
	}

	public void setShowAdsHomeGift(boolean isShowAdsHomeGift) {
		appPref.edit().putBoolean(K_SHOW_ADS_HOME_GIFT, isShowAdsHomeGift).apply();
	}

	/**
	 * This key is upper case, unlike the others, and must stay exactly as stored.
	 */
	private static final String K_REWARDED_HOME_GIFT = "REWARDED_HOME_GIFT";
	public boolean isRewardedHomeGift() {
		return appPref.getBoolean(K_REWARDED_HOME_GIFT, false);
	}

	public void setRewardedHomeGift(boolean isRewardedHomeGift) {
		appPref.edit().putBoolean(K_REWARDED_HOME_GIFT, isRewardedHomeGift).apply();
	}



	private static final String K_IP_SERVER = "ip_server";

	public String getIpServer() {
		// Returns an empty string, not null, until a value is saved.
		return appPref.getString(K_IP_SERVER, "");
	}

	public void setIpServer(String serverIp) {
		appPref.edit().putString(K_IP_SERVER, serverIp).apply();
	}
}
