/*
 * Fans ad lifecycle callbacks from AdListenerStub out to as many as three optional listeners,
 * which callers install through the setters. Every callback goes to appEventListener with its
 * original arguments. Initialization success and failure also go to initializationListener, and
 * load success and failure also go to adListener without the wrapper argument. All setters and
 * callbacks synchronize on the instance, so swapping a listener never interleaves with a dispatch
 * in progress. A listener left null simply skips its share of each event.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaqd;

import javax.annotation.concurrent.GuardedBy;

public final class AdEventForwarder extends AdListenerStub implements AdListener {
    /**
     * Receives every forwarded event when set; if it is null, the other two listeners still get
     * the events that apply to them.
     */
    @GuardedBy("this")
    private AppEventListener appEventListener;
    @GuardedBy("this")
    private AdEventListener adListener;
    @GuardedBy("this")
    private InitializationListener initializationListener;

    /**
     * Replacing or clearing a listener takes effect from the next callback, because setters and
     * dispatch share the instance lock.
     */
    public final synchronized void setAppEventListener(AppEventListener listener) {
        this.appEventListener = listener;
    }

    @Override
    public final synchronized void setAdListener(AdEventListener listener) {
        this.adListener = listener;
    }

    public final synchronized void setInitializationListener(InitializationListener listener) {
        this.initializationListener = listener;
    }

    @Override
    public final synchronized void onInitialized(ObjectWrapper initialization) throws RemoteException {
        // The order is fixed: appEventListener runs first, so a RemoteException from it ends the
        // call before initializationListener is notified.
        if (this.appEventListener != null) {
            this.appEventListener.onInitialized(initialization);
        }
        if (this.initializationListener != null) {
            this.initializationListener.onInitializationSucceeded();
        }
    }

    @Override
    public final synchronized void onInitializationError(ObjectWrapper initialization, int errorCode) throws RemoteException {
        if (this.appEventListener != null) {
            this.appEventListener.onInitializationError(initialization, errorCode);
        }
        if (this.initializationListener != null) {
            // errorCode passes through unchanged, so a failure with code 3 reaches both listeners
            // as 3.
            this.initializationListener.onInitializationFailed(errorCode);
        }
    }

    @Override
    public final synchronized void onAdClicked(ObjectWrapper callbackContext) throws RemoteException {
        if (this.appEventListener != null) {
            this.appEventListener.onAdClicked(callbackContext);
        }
    }

    @Override
    public final synchronized void onRewarded(ObjectWrapper callbackContext, zzaqd reward) throws RemoteException {
        if (this.appEventListener != null) {
            this.appEventListener.onRewarded(callbackContext, reward);
        }
    }

    @Override
    public final synchronized void onAdClosed(ObjectWrapper callbackContext) throws RemoteException {
        if (this.appEventListener != null) {
            this.appEventListener.onAdClosed(callbackContext);
        }
    }

    @Override
    public final synchronized void onAdLeftApplication(ObjectWrapper callbackContext) throws RemoteException {
        if (this.appEventListener != null) {
            this.appEventListener.onAdLeftApplication(callbackContext);
        }
    }

    @Override
    public final synchronized void onAdFailedToLoad(ObjectWrapper callbackContext, int error) throws RemoteException {
        if (this.appEventListener != null) {
            this.appEventListener.onAdFailedToLoad(callbackContext, error);
        }
        // adListener receives only the int error and not the callbackContext.
        if (this.adListener != null) {
            this.adListener.onAdFailedToLoad(error);
        }
    }

    @Override
    public final synchronized void onAdOpened(ObjectWrapper callbackContext) throws RemoteException {
        if (this.appEventListener != null) {
            this.appEventListener.onAdOpened(callbackContext);
        }
    }

    @Override
    public final synchronized void onAdImpression(ObjectWrapper callbackContext) throws RemoteException {
        if (this.appEventListener != null) {
            this.appEventListener.onAdImpression(callbackContext);
        }
    }

    @Override
    public final synchronized void onAdSwipe(ObjectWrapper callbackContext) throws RemoteException {
        if (this.appEventListener != null) {
            this.appEventListener.onAdSwipe(callbackContext);
        }
    }

    @Override
    public final synchronized void onAdLoaded(ObjectWrapper callbackContext) throws RemoteException {
        if (this.appEventListener != null) {
            this.appEventListener.onAdLoaded(callbackContext);
        }
        // adListener gets a no-argument onAdLoaded after appEventListener has been told.
        if (this.adListener != null) {
            this.adListener.onAdLoaded();
        }
    }

    @Override
    public final synchronized void onAdMetadata(Bundle metadata) throws RemoteException {
        // The metadata Bundle goes only to appEventListener; no other listener receives it.
        if (this.appEventListener != null) {
            this.appEventListener.onAdMetadata(metadata);
        }
    }
}
