// Stand-in for Google Mobile Ads internals (play-services-ads, not available): the listener of every ad event.
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaqd;

public interface AppEventListener {
    void onInitialized(ObjectWrapper initialization) throws RemoteException;

    void onInitializationError(ObjectWrapper initialization, int errorCode) throws RemoteException;

    void onAdClicked(ObjectWrapper callbackContext) throws RemoteException;

    void onRewarded(ObjectWrapper callbackContext, zzaqd reward) throws RemoteException;

    void onAdClosed(ObjectWrapper callbackContext) throws RemoteException;

    void onAdLeftApplication(ObjectWrapper callbackContext) throws RemoteException;

    void onAdFailedToLoad(ObjectWrapper callbackContext, int error) throws RemoteException;

    void onAdOpened(ObjectWrapper callbackContext) throws RemoteException;

    void onAdImpression(ObjectWrapper callbackContext) throws RemoteException;

    void onAdSwipe(ObjectWrapper callbackContext) throws RemoteException;

    void onAdLoaded(ObjectWrapper callbackContext) throws RemoteException;

    void onAdMetadata(Bundle metadata) throws RemoteException;
}
