/*
 * Holds a native ad builder and a view listener, both set by chained calls. The ad counts as
 * enabled only once a builder has been set. Each getter returns whatever was last set, or null
 * before that.
 */
package unnamed;

import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdViewListener;

/**
 * The native ad that a booster page shows: its builder (set up by the caller) and the listener
 * that loads the ad's images.
 */
public class NativeAdHolder {
    private MatrixNativeAd.Builder builder;
    private MatrixNativeAdViewListener viewListener;

    public NativeAdHolder setBuilder(MatrixNativeAd.Builder builder) {
        this.builder = builder;
        return this;
    }

    /**
     * Stores the listener that getViewListener returns. A later call replaces the earlier one.
     */
    public NativeAdHolder setErrorListener(MatrixNativeAdViewListener viewListener) {
        this.viewListener = viewListener;
        return this;
    }

    public boolean isAdEnabled() {
        return builder != null;
    }

    public MatrixNativeAd.Builder getAdBuilder() {
        return builder;
    }

    public MatrixNativeAdViewListener getViewListener() {
        return viewListener;
    }
}
