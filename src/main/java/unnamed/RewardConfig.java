/*
 * One shared instance reads the remote config on every call, so a refreshed config shows without a
 * restart.
 */
package unnamed;

/**
 * The coins that each day of the check-in week pays, as the remote config gives them (keys
 * coins_day1 to coins_day7), else the app's defaults.
 */
public class RewardConfig {
    /**
     * Index 0 holds day 1; the values stay strings because they are returned as given.
     */
    private static final String[] DEFAULTS = {"50", "60", "70", "80", "100", "120", "150"};
    private static final RewardConfig instance = new RewardConfig();

    public static RewardConfig getInstance() {
        return instance;
    }

    /**
     * day must lie between 1 and 7, because 0 or 8 runs past DEFAULTS and throws. For example, day
     * 3 reads key coins_day3 with default "70".
     */
    private String coinsOfDay(int day) {
        RemoteConfig config = RemoteConfig.getInstance();
        String defaultValue = DEFAULTS[day - 1];
        // With no RemoteConfig instance the defaults are returned.
        return config == null ? defaultValue : config.getString("coins_day" + day, defaultValue);
    }

    public String getCoinsDay1() {
        return coinsOfDay(1);
    }

    public String getCoinsDay2() {
        return coinsOfDay(2);
    }

    public String getCoinsDay3() {
        return coinsOfDay(3);
    }

    public String getCoinsDay4() {
        return coinsOfDay(4);
    }

    public String getCoinsDay5() {
        return coinsOfDay(5);
    }

    public String getCoinsDay6() {
        return coinsOfDay(6);
    }

    public String getCoinsDay7() {
        return coinsOfDay(7);
    }
}
