/*
 * Holds the exit screen's settings as private fields that only the nested Builder writes and the
 * screen reads through getters. Builder wraps a single ExitConfig and returns that same object
 * from build. Several fields (theme, back icon, activity icon, GIF, custom view) have no setter,
 * so every config built here carries their defaults.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdViewListener;

import java.util.List;

/**
 * What the exit screen (valvinex.exitad.StrategyExitActivity) shows and how it behaves. The type
 * (set with setStyle) picks the variant: 0 countdown, 1 action list, 2 auto-exit, 4 full screen.
 * A default-built config is a countdown screen without a countdown, that back closes.
 */
public class ExitConfig {
    /**
     * An extra ad that the exit screen shows over itself once its layout is up.
     */
    public interface AdHandler {
        void show(Activity activity);
    }

    /**
     * Defaults to 0, the countdown type.
     */
    private int type;
    /**
     * -1 marks no theme; activityIconRes and gifRes use -1 the same way.
     */
    private int themeId = -1;
    private int layoutType;
    private boolean showRating;
    /**
     * Back closes by default; setCancelable(false) turns it off.
     */
    private boolean backEnabled = true;
    private boolean showBackIcon = true;
    private int activityIconRes = -1;
    private int gifRes = -1;
    private int countdownSeconds;
    private String title;
    /**
     * Null by default, which setActions treats differently from an empty list.
     */
    private List<ExitAction> actions;
    private View customView;
    private MatrixNativeAd.Builder adBuilder;
    private MatrixNativeAdViewListener adViewListener;
    private AdHandler adHandler;

    public int getType() {
        return type;
    }

    public int getThemeId() {
        return themeId;
    }

    public boolean isBackEnabled() {
        return backEnabled;
    }

    /**
     * Reads showBackIcon, which stays true for configs made with Builder.
     */
    public boolean showBackIcon() {
        return showBackIcon;
    }

    public int getActivityIconRes() {
        return activityIconRes;
    }

    public int getGifRes() {
        return gifRes;
    }

    public int getCountdownSeconds() {
        return countdownSeconds;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the list the caller passed in, so changes to it after building show in the config.
     */
    public List<ExitAction> getActions() {
        return actions;
    }

    /**
     * Always null for configs made with Builder, which has no setter for it.
     */
    public View getCustomView() {
        return customView;
    }

    public MatrixNativeAd.Builder getAdBuilder() {
        return adBuilder;
    }

    /**
     * The image loader of the native ad view.
     */
    public MatrixNativeAdViewListener getAdViewListener() {
        return adViewListener;
    }

    public AdHandler getAdHandler() {
        return adHandler;
    }

    /**
     * Every setter writes into the one config created with the builder, and build hands that
     * object out, so setters called after build still change it; use a fresh Builder for each
     * config.
     */
    public static class Builder {
        private final ExitConfig config = new ExitConfig();

        /**
         * The screen's type: 0 countdown, 1 action list, 2 auto-exit, 4 full screen; any other
         * value closes the app at once.
         */
        public Builder setStyle(int type) {
            config.type = type;
            return this;
        }

        /**
         * Kept with the config; the exit screen's layout comes from its type.
         */
        public Builder setLayoutType(int layoutType) {
            config.layoutType = layoutType;
            return this;
        }

        /**
         * Kept with the config; the exit screen has no rating view.
         */
        public Builder setShowRating(boolean showRating) {
            config.showRating = showRating;
            return this;
        }

        /**
         * Whether the back key closes the app; when false it is ignored.
         */
        public Builder setCancelable(boolean cancelable) {
            config.backEnabled = cancelable;
            return this;
        }

        /**
         * Seconds before the countdown (type 0) or auto-exit (type 2, default 5) closes the app.
         */
        public Builder setCountdownSeconds(int seconds) {
            // Not checked; 0 or negative values are stored as given.
            config.countdownSeconds = seconds;
            return this;
        }

        /**
         * The screen's title; when empty the screen shows its own text.
         */
        public Builder setMessage(String message) {
            config.title = message;
            return this;
        }

        /**
         * The action rows; null leaves the title and rows as they are, empty hides the rows.
         */
        public Builder setActions(List<ExitAction> actions) {
            config.actions = actions;
            return this;
        }

        /**
         * The native ad; null shows none.
         */
        public Builder setNativeAdBuilder(MatrixNativeAd.Builder adBuilder) {
            config.adBuilder = adBuilder;
            return this;
        }

        public Builder setAdViewListener(MatrixNativeAdViewListener listener) {
            config.adViewListener = listener;
            return this;
        }

        public Builder setAdHandler(AdHandler adHandler) {
            config.adHandler = adHandler;
            return this;
        }

        /**
         * Returns the same instance on every call, not a copy.
         */
        public ExitConfig build() {
            return config;
        }
    }
}
