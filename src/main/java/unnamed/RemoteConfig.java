/*
 * init creates the singleton from RmConfigApp.get(), taking its two nodes, or none when it returns
 * null. Every getter searches the nodes in order and falls back to its default, or to false, when
 * no node has the key. The AdConfig methods build their keys by adding prefixes, and
 * getDfpAdUnitId decodes the value it finds.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import app.lanvilia.remoteconfig.RmConfigApp;
import app.lanvilia.remoteconfig.RmConfigNode;

import java.nio.charset.StandardCharsets;

/**
 * Serves the values of the fetched remote config (the two nodes of RmConfigApp, the first that
 * holds a key wins) with defaults until a fetch has succeeded. A placement "x" has its live flag
 * under "x_live", per network "fan_x_live" / "dfp_x_live" and unit ids "fan_x" / "dfp_x"; DFP unit
 * ids are Base64, like the defaults that the callers pass. Ad priorities are network lists such as
 * "dfp,fan".
 */
public class RemoteConfig implements AdConfig {
    private static final String DEFAULT_PRIORITY = "dfp,fan";

    private static volatile RemoteConfig instance;

    private final RmConfigNode[] nodes;

    private RemoteConfig(RmConfigApp app) {
        // With no app the node array is empty, so every lookup returns its default.
        nodes = app == null ? new RmConfigNode[0] : new RmConfigNode[]{app.getNode0(), app.getNode1()};
    }

    /**
     * Call after RmConfigApp.initialize; without it every value is its default.
     */
    public static void init(Context context) {
        // Replaces any earlier instance. getInstance returns null until this runs.
        instance = new RemoteConfig(RmConfigApp.get());
    }

    public static RemoteConfig getInstance() {
        return instance;
    }

    private String value(String key) {
        for (RmConfigNode node : nodes) {
            if (node.has(key)) {
                // A key found in the first node ends the search even if its value there is null,
                // so the second node is never consulted for that key.
                return node.getString(key, null);
            }
        }
        return null;
    }

    public String getString(String key, String defaultValue) {
        String value = value(key);
        return value == null ? defaultValue : value;
    }

    public boolean getBoolean(String key) {
        // Only a case-insensitive "true" gives true. An absent key or any other text gives false.
        return Boolean.parseBoolean(value(key));
    }

    private int getInt(String key, int defaultValue) {
        try {
            // Example: a stored "5" gives 5. A missing key parses the default's own text. A stored
            // "abc" falls back to the default.
            return Integer.parseInt(getString(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public boolean isAdEnabled(String liveKey) {
        return getBoolean(liveKey);
    }

    @Override
    public boolean isFanEnabled(String liveKey) {
        return getBoolean("fan_" + liveKey);
    }

    @Override
    public boolean isDfpEnabled(String liveKey) {
        return getBoolean("dfp_" + liveKey);
    }

    @Override
    public String getFanAdUnitId(String key, String defaultValue) {
        return getString("fan_" + key, defaultValue);
    }

    @Override
    public String getDfpAdUnitId(String key, String defaultValue) {
        // The default goes through the same decode, so it must itself be Base64. Text that is not
        // valid Base64 makes Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(getString("dfp_" + key, defaultValue), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    @Override
    public String getAdPriority(String key) {
        return getString(key, DEFAULT_PRIORITY);
    }

    /**
     * "nt" (native) or "it" (interstitial) for the splash ad.
     */
    public String getAdType() {
        return getString("splash_ad_type", "nt");
    }

    public boolean isCoinsEnabled() {
        return getBoolean("coins_enabled");
    }

    public boolean isRewardEnabled() {
        return getBoolean("reward_enabled");
    }

    /**
     * How many country selections pass between two select-country ads.
     */
    public int getSelectCountryAdLimit() {
        // The default of 3 applies when the value is missing or is not an integer.
        return getInt("select_country_ad_limit", 3);
    }
}
