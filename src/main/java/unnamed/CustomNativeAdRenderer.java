/*
 * Renders ads through a CustomNativeAdapter in two steps. loadAd asks the adapter to load, and its
 * CustomNativeAdListener saves the returned view into the view field. createAd then builds a
 * presenter around that view, binds it, and reports the native ad to the adapter's listener.
 * createAd therefore relies on the load's success callback having already run.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.ads.zzcin;
import com.google.android.gms.internal.ads.zzcvr;

public final class CustomNativeAdRenderer implements AdCreator {
    private final Context context;
    private final NativeAdBuilder nativeAdBuilder;
    /**
     * Package-private so CustomNativeAdListener can write it; null until onAdViewLoaded runs.
     */
    View view;

    public CustomNativeAdRenderer(Context context, NativeAdBuilder nativeAdBuilder) {
        this.context = context;
        this.nativeAdBuilder = nativeAdBuilder;
    }

    @Override
    public final void loadAd(AdRequestPair request, AdResponse response, AdapterInfo adapterInfo) throws zzcvr {
        // Metadata is set before loadAd so it is in place when loading starts; a RemoteException
        // from either call is rethrown wrapped in zzcvr.
        try {
            ((CustomNativeAdapter) adapterInfo.adapter).setAdMetadata(response.adMetadata);
            ((CustomNativeAdapter) adapterInfo.adapter).loadAd(response.adKey, response.adUnit.toString(), request.requestHolder.adRequestParams.request, ObjectWrapper2.wrap(this.context), new CustomNativeAdListener(this, adapterInfo), (AdEventCallback) adapterInfo.listener, request.requestHolder.adRequestParams.adSize);
        } catch (RemoteException exc) {
            throw new zzcvr(exc);
        }
    }

    @Override
    public final Object createAd(AdRequestPair adRequest, AdResponse adResponse, AdapterInfo adapterInfo) throws zzcvr, zzcin {
        // The video controller is fetched only when this lambda runs, and only the first entry of
        // adSizes is used.
        NativeAdPresenter presenter = this.nativeAdBuilder.build(new AdRequestInfo(adRequest, adResponse, adapterInfo.adapterName), new NativeAdParams(this.view, null, () -> {
            try {
                return ((CustomNativeAdapter) adapterInfo.adapter).getVideoController();
            } catch (RemoteException e) {
                throw new zzcvr(e);
            }
        }, adResponse.adSizes.get(0)));
        // The stored view is bound to the media binder before the listener is told that the native
        // ad loaded.
        presenter.getMediaBinder().bindView(this.view);
        ((NativeAdCallback) adapterInfo.listener).onNativeAdLoaded(presenter.getNativeAd());
        return presenter.getAdResult();
    }
}
