/*
 * Carries the settings the splash ad controller reads: ad unit, ad type, native and interstitial
 * builders, image loader, icon, load mode, skip delay and the next screen. The public setters
 * return the config for chaining. The next-target setters are package-private, and in this code
 * only the activity's initConfig calls them, copying the target from the splash config.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.calrevel.interstitial.MatrixInterstitialAd;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdViewListener;

/**
 * Ad settings for the splash. Before creating the controller, the activity fills in the next
 * target, a missing icon and an empty ad unit id.
 */
public class SplashAdConfig {

    private String adUnitId;

    private String adType;

    private MatrixNativeAd.Builder nativeBuilder;

    private MatrixInterstitialAd.Builder interstitialBuilder;

    private int iconRes;

    private Intent nextIntent;

    private Class<? extends Activity> nextActivity;

    private MatrixNativeAdViewListener imageLoader;

    /**
     * Defaults to true. When false, the activity creates no controller, and launchNext may simply
     * finish.
     */
    private boolean showAd = true;

    private String loadMode;

    /**
     * Defaults to 5; read through getSkipSeconds.
     */
    private int skipSeconds = 5;

    /**
     * Only the ad type and load mode get values here; the other fields start as null, 0 or their
     * own initialisers.
     */
    public SplashAdConfig() {
        adType = "nt";
        loadMode = "manual";
    }

    MatrixInterstitialAd.Builder getInterstitialBuilder() {
        return interstitialBuilder;
    }

    MatrixNativeAd.Builder getNativeBuilder() {
        return nativeBuilder;
    }

    int getIconRes() {
        return iconRes;
    }

    Intent getNextIntent() {
        return nextIntent;
    }

    /**
     * Throws a RuntimeException when no loader was set, instead of returning null.
     */
    MatrixNativeAdViewListener getImageLoader() {
        if (imageLoader == null) {
            throw new RuntimeException("Please call method SplashAdConfig.setImageLoader");
        }

        return imageLoader;
    }

    public SplashAdConfig setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    String getAdUnitId() {
        return adUnitId;
    }

    String getLoadMode() {
        return loadMode;
    }

    int getSkipSeconds() {
        return skipSeconds;
    }

    Class<? extends Activity> getNextActivity() {
        return nextActivity;
    }

    /**
     * The icon shown on the native splash ad. The activity replaces values <= 0 with the splash
     * icon in initConfig.
     */
    public SplashAdConfig setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public SplashAdConfig setInterstitialBuilder(MatrixInterstitialAd.Builder interstitialBuilder) {
        this.interstitialBuilder = interstitialBuilder;
        return this;
    }

    public SplashAdConfig setNativeBuilder(MatrixNativeAd.Builder nativeBuilder) {
        this.nativeBuilder = nativeBuilder;
        return this;
    }

    public SplashAdConfig setImageLoader(MatrixNativeAdViewListener imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public SplashAdConfig setAdType(String adType) {
        this.adType = adType;
        return this;
    }

    String getAdType() {
        return adType;
    }

    /**
     * initConfig fills either this or nextActivity, never both, depending on which target the
     * splash config has.
     */
    void setNextIntent(Intent nextIntent) {
        this.nextIntent = nextIntent;
    }

    void setNextActivity(Class<? extends Activity> nextActivity) {
        this.nextActivity = nextActivity;
    }

    public SplashAdConfig setLoadMode(String loadMode) {
        this.loadMode = loadMode;
        return this;
    }

    boolean isShowAd() {
        return showAd;
    }
}
