/*
 * Passes the custom native adapter's view callbacks on to the owning renderer and to the adapter's
 * listener.
 */
package unnamed;

import android.os.RemoteException;
import android.view.View;

final class CustomNativeAdListener extends NativeAdListenerStub {
    private final CustomNativeAdRenderer owner;
    private AdapterInfo<CustomNativeAdapter, NativeAdCallback> adapterInfo;

    CustomNativeAdListener(CustomNativeAdRenderer owner, AdapterInfo adapterInfo) {
        this.owner = owner;
        this.adapterInfo = adapterInfo;
    }

    @Override
    public final void onAdViewLoaded(ObjectWrapper view) throws RemoteException {
        // Stores the unwrapped view on the owner before notifying, so createAd later finds
        // owner.view set.
        this.owner.view = (View) ObjectWrapper2.unwrap(view);
        this.adapterInfo.listener.onAdLoaded();
    }

    @Override
    public final void onAdViewFailed(String msg) throws RemoteException {
        // The message is dropped, and code 0 is reported for every failure.
        this.adapterInfo.listener.onAdFailedToLoad(0);
    }
}
