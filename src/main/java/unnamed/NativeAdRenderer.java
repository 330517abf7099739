/*
 * Renders mediated ads through an AdapterInstance. loadAd builds an ad size from the response and
 * starts the adapter load, choosing the call form by sdkVersionInfo.zzdvt. createAd takes the
 * adapter's view and builds a presenter with it and a deferred video controller. It then binds the
 * media view and an AdViewEventListener on executor, and hands the native ad to the adapter's
 * listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.zzawv;
import com.google.android.gms.internal.ads.zzcin;
import com.google.android.gms.internal.ads.zzcvr;
import com.google.android.gms.internal.ads.zztw;

import java.util.concurrent.Executor;

public final class NativeAdRenderer implements AdCreator {
    private final Context context;
    private final zzawv sdkVersionInfo;
    private final NativeAdBuilder nativeAdBuilder;
    private final Executor executor;

    public NativeAdRenderer(Context context, zzawv sdkVersionInfo, NativeAdBuilder nativeAdBuilder, Executor executor) {
        this.context = context;
        this.sdkVersionInfo = sdkVersionInfo;
        this.nativeAdBuilder = nativeAdBuilder;
        this.executor = executor;
    }

    @Override
    public final void loadAd(AdRequestPair request, AdResponse response, AdapterInfo adapterInfo) throws zzcvr {
        // The size is built from the whole adSizes list, whereas createAd uses only its first
        // entry.
        zztw adSize = AdSizeUtil.buildAdSize(this.context, response.adSizes);
        // Below 4100000 the adapter gets the shorter call without extras; otherwise the converted
        // response.extras are passed too. For example, 4099999 takes this branch and 4100000 takes
        // the one below.
        if (this.sdkVersionInfo.zzdvt < 4100000) {
            ((AdapterInstance) adapterInfo.adapter).loadAd(this.context, adSize, request.requestHolder.adRequestParams.request, response.adUnit.toString(), (AdEventCallback) adapterInfo.listener);
            // Returning here keeps the extras form from also running.
            return;
        }
        ((AdapterInstance) adapterInfo.adapter).loadAd(this.context, adSize, request.requestHolder.adRequestParams.request, response.adUnit.toString(), ExtrasConverter.convert(response.extras), (AdEventCallback) adapterInfo.listener);
    }

    @Override
    public final Object createAd(AdRequestPair adRequest, AdResponse adResponse, AdapterInfo adapterInfo) throws zzcvr, zzcin {
        String adapterName = adapterInfo.adapterName;
        AdRequestInfo meta = new AdRequestInfo(adRequest, adResponse, adapterName);
        // getView() is called again for bindView below, so the presenter and the media binder each
        // use what the adapter returns at that call.
        View view = ((AdapterInstance) adapterInfo.adapter).getView();
        // Wrapping defers getVideoController until the presenter asks for it.
        VideoControllerHolder source = VideoControllerAdapter.wrap((AdapterInstance) adapterInfo.adapter);
        AdSizeSpec adSize = adResponse.adSizes.get(0);
        NativeAdPresenter presenter = nativeAdBuilder.build(meta, new NativeAdParams(view, null, source, adSize));
        presenter.getMediaBinder().bindView(((AdapterInstance) adapterInfo.adapter).getView());
        NativeAdBinder binder = presenter.getBinder();
        AdViewEventListener eventListener = new AdViewEventListener((AdapterInstance) adapterInfo.adapter);
        // Events from the bound view are delivered on the injected executor.
        binder.bind(eventListener, this.executor);
        ((NativeAdCallback) adapterInfo.listener).onNativeAdLoaded(presenter.getNativeAd());
        return presenter.getAdResult();
    }
}
