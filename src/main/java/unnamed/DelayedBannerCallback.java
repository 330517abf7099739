/*
 * Handles the outcome of the timed banner load that BannerAdLoader starts.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;
import com.google.android.gms.internal.ads.zzcce;

final class DelayedBannerCallback implements FutureCallback {
    private final BannerAdLoader owner;

    DelayedBannerCallback(BannerAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Throwable t) {
        // The listener is notified before logging, with an error code that zzcce.zzd derives from
        // the throwable, including on timeouts.
        this.owner.adListener.onAdFailedToLoad(zzcce.zzd(t));
        AdLogger.logError(t, "DelayedBannerAd.onFailure");
    }

    @Override
    public final void onSuccess(Object result) {
        ((NativeAd) result).render();
    }
}
