/*
 * Setup happens in two steps. The static init(Context) creates the shared instance, and the
 * instance init() later reads the flag from RemoteConfig. getInstance() returns null before the
 * static init(), and isInfeedTemplate() returns false until the flag is read.
 */
package unnamed;

import android.content.Context;

/**
 * Settings of the coins screens, taken from the remote config by init() once it is loaded (the
 * app creates this before the remote config).
 */
public class CoinConfig {
    private static volatile CoinConfig instance;

    private boolean infeedTemplate;

    public static void init(Context context) {
        instance = new CoinConfig();
    }

    public static CoinConfig getInstance() {
        return instance;
    }

    public void init() {
        infeedTemplate = RemoteConfig.getInstance().getBoolean("infeed_template");
    }

    /**
     * Whether the home native ad uses the in-feed template instead of the banner one.
     */
    public boolean isInfeedTemplate() {
        return infeedTemplate;
    }
}
