package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.ads.zzcin;
import com.google.android.gms.internal.ads.zzcvr;

public final class CustomNativeAdRenderer implements AdCreator {
    private final Context context;
    private final NativeAdBuilder adManager;
    /**
     * Set by CustomNativeAdListener when the adapter reports its view. It stays null if createAd
     * runs before onAdViewLoaded.
     */
    View view;

    public CustomNativeAdRenderer(Context context, NativeAdBuilder adManager) {
        this.context = context;
        this.adManager = adManager;
    }

    @Override
    public final void loadAd(AdRequestPair request, AdResponse response, AdapterInfo renderRequest) throws zzcvr {
        try {
            ((CustomNativeAdapter) renderRequest.adapter).setAdMetadata(response.adMetadata);
            ((CustomNativeAdapter) renderRequest.adapter).loadAd(response.adKey, response.adUnit.toString(), request.left.adRequestParams.request, ObjectWrapper2.wrap(this.context), new CustomNativeAdListener(this, renderRequest), (AdEventCallback) renderRequest.listener, request.left.adRequestParams.adSize);
        } catch (RemoteException exc) {
            // The RemoteException is rethrown as zzcvr, the type the AdCreator methods declare.
            throw new zzcvr(exc);
        }
    }

    @Override
    public final Object createAd(AdRequestPair adRequest, AdResponse adResponse, AdapterInfo renderRequest) throws zzcvr, zzcin {
        // The video controller is fetched lazily through the lambda, with the same RemoteException
        // wrapping as loadAd.
        NativeAdPresenter presenter = this.adManager.build(new AdRequestInfo(adRequest, adResponse, renderRequest.adapterName), new NativeAdParams(this.view, null, () -> {
            try {
                return ((CustomNativeAdapter) renderRequest.adapter).getVideoController();
            } catch (RemoteException e) {
                throw new zzcvr(e);
            }
        }, adResponse.adSizes.get(0)));
        presenter.getMediaBinder().bindView(this.view);
        ((NativeAdCallback) renderRequest.listener).onNativeAdLoaded(presenter.getNativeAd());
        return presenter.getAdResult();
    }
}
