// Stand-in for Google Mobile Ads internals (play-services-ads, not available): the SDK's internal types that the
// ad fragments in this package call, as plain interfaces and holders. No screen of the app reaches them; the
// fragments' own logic runs against them where it is called.
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.ads.zzcvr;
import com.google.android.gms.internal.ads.zzsh;
import com.google.android.gms.internal.ads.zztp;
import com.google.android.gms.internal.ads.zztw;
import com.google.android.gms.internal.ads.zzyc;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

interface AdListener extends AppEventListener {
    void setAdListener(AdEventListener listener) throws RemoteException;
}

abstract class AdListenerStub implements AdListener {
}

interface AdEventListener {
    void onAdFailedToLoad(int errorCode);

    void onAdLoaded();
}

interface AdEventListener2 {
}

interface InitializationListener {
    void onInitializationSucceeded();

    void onInitializationFailed(int errorCode);
}

interface Clock {
    long elapsedRealtime();
}

interface SignalWriter<T> {
    void writeTo(T target);
}

interface SignalProvider<S> {
    ListenableFuture<S> provide();
}

final class AdExecutors {
    static final Executor mappingExecutor = MoreExecutors.directExecutor();
    static final Executor listenerExecutor = command -> new Handler(Looper.getMainLooper()).post(command);
}

final class AdLog {
    static void error(String message) {
        Log.e("Ads", message);
    }
}

final class AdLogger {
    static void logError(Throwable t, String where) {
        Log.e("Ads", where, t);
    }
}

/** The request side of an AdRequestPair. */
final class AdRequestHolder {
    final AdRequestParams adRequestParams;

    AdRequestHolder(AdRequestParams adRequestParams) {
        this.adRequestParams = adRequestParams;
    }
}

class RequestParams {
}

final class AdResponse {
    int impressionType;
    long timeoutSeconds;
    Object adMetadata;
    String adKey;
    Object adUnit;
    List<AdSizeSpec> adSizes;
    JSONObject extras;
    WebContent webContent;
    Object viewOptions;
    boolean postLoadActionEnabled;
    Object bannerOptions;

    static final class WebContent {
        String baseUrl, html;
    }
}

final class AdSizeSpec {
    final int width, height;
    final boolean fluid;

    AdSizeSpec(int width, int height, boolean fluid) {
        this.width = width;
        this.height = height;
        this.fluid = fluid;
    }
}

interface AdVideoController {
    void setVideoOptions(zzyc options);
}

interface VideoController extends AdVideoController {
}

interface VideoControllerHolder {
    VideoController getVideoController() throws zzcvr;
}

interface AdView {
    void destroy();

    AdClient getAdClient();

    View getView();

    void setViewOptions(Object options);

    void notifyLoaded();

    AdVideoController getVideoController();

    interface AdClient {
        void recordImpression();
    }
}

interface AdLoaderFactory {
    AdView createAdView(zztw adSize);
}

interface AdImpressionReporter {
    void onAdImpression();
}

interface ImpressionListener {
    void onAdImpression();
}

interface AdPresenter<A> {
    A getAd();

    ViewBinder getViewBinder();

    ImpressionEmitter getImpressionEmitter();

    interface ViewBinder {
        void bind(AdView adView, boolean visible);
    }

    interface ImpressionEmitter {
        void subscribe(AdImpressionReporter reporter, Executor executor);
    }
}

interface NativeAdPresenter extends AdPresenter<Object> {
    MediaBinder getMediaBinder();

    Object getNativeAd();

    Object getAdResult();

    NativeAdBinder getBinder();

    interface MediaBinder {
        void bindView(View view);
    }
}

interface NativeAdBinder {
    void bind(AdViewEventListener listener, Executor executor);
}

interface BannerAdBuilder {
    AdPresenter build(AdLoadContext context, BannerViewConfig config);
}

interface NativeAdBuilder {
    NativeAdPresenter build(AdLoadContext context, NativeViewConfig config);

    NativeAdPresenter build(AdRequestInfo info, NativeAdParams params);

    AdPresenter<NativeAd> build(AdRequestInfo info, BannerTarget target);
}

interface NativeAd {
    void render();
}

interface BannerAd {
}

interface BannerListener {
    void onAdFailedToLoad(int errorCode);
}

final class AdLoadContext {
    AdLoadContext(AdRequestPair request, AdResponse response, Object extra) {
    }
}

final class AdRequestInfo {
    AdRequestInfo(AdRequestPair request, AdResponse response, String adapterName) {
    }
}

final class BannerTarget {
    BannerTarget(AdOptions options, Runnable loader) {
    }
}

final class BannerViewConfig {
    BannerViewConfig(View view, AdView adView, AdSizeSpec size, Object options) {
    }
}

final class NativeViewConfig {
    NativeViewConfig(ViewTracker tracker, AdView adView, VideoControllerHolder videoController, AdSizeSpec size) {
    }
}

final class NativeAdParams {
    NativeAdParams(View view, Object extra, VideoControllerHolder videoController, AdSizeSpec size) {
    }
}

final class ViewTracker {
    ViewTracker(Context context, View view, ViewTrackingInfo info) {
    }
}

interface ViewTrackingInfo {
}

/** The stand-in's ad views load no web content: a load completes at once. */
final class WebContentLoader {
    static ListenableFuture<Object> load(AdView adView, String baseUrl, String html) {
        return Futures.immediateFuture(adView);
    }
}

interface AdEventCallback {
}

interface NativeAdCallback extends AdListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onNativeAdLoaded(Object nativeAd);
}

abstract class NativeAdListenerStub {
    abstract void onAdViewLoaded(ObjectWrapper view) throws RemoteException;

    abstract void onAdViewFailed(String message) throws RemoteException;
}

interface CustomNativeAdapter {
    void setAdMetadata(Object metadata) throws RemoteException;

    void loadAd(String adKey, String adUnit, zztp request, ObjectWrapper context, NativeAdListenerStub listener,
                AdEventCallback callback, zztw adSize) throws RemoteException;

    VideoController getVideoController() throws RemoteException;
}

interface AdapterInstance {
    void loadAd(Context context, zztw adSize, zztp request, String adUnit, AdEventCallback callback) throws zzcvr;

    void loadAd(Context context, zztw adSize, zztp request, String adUnit, Bundle extras, AdEventCallback callback) throws zzcvr;

    View getView() throws zzcvr;

    VideoController getVideoController() throws zzcvr;
}

final class AdViewEventListener {
    AdViewEventListener(AdapterInstance adapter) {
    }
}

final class ExtrasConverter {
    /** The response's extras as a Bundle of strings. */
    static Bundle convert(JSONObject extras) {
        Bundle bundle = new Bundle();
        if (extras == null) return bundle;
        for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
            String key = keys.next();
            bundle.putString(key, extras.optString(key));
        }
        return bundle;
    }
}

interface ConfigApplier {
    void applyConfig(RequestBuilder requestBuilder);
}

final class RequestBuilder {
    zzsh.zzj signalsParams;
    final Options options = new Options();

    static final class Options {
        SignalConfig signalConfig;
    }
}

class SignalConfig {
}

interface OverlayCallback {
    void show(boolean isMainThread, Context context);
}

final class ExecutorHolder {
    ExecutorHolder(Context context, ScheduledExecutorService scheduler, Executor executor) {
    }
}

interface ConfigProvider {
}

interface ApiProvider {
}

final class ServiceSession {
    ServiceSession(String name, String tag, ConfigProvider config, ApiProvider api, AdRequestParams request) {
    }
}

final class SingletonValue {
}

final class AdProvider {
}

interface AdSettings {
}

interface SignalSource {
}

final class AdSettingsLoader {
    AdSettingsLoader(Context context, Executor executor, AdSettings settings, SignalSource signalSource) {
    }
}

interface SignalsSource {
}

interface SignalsExecutor {
    void dispatch(SignalsTask task);
}

final class SignalsGenerator {
    final SignalsExecutor signalsDispatcher;

    SignalsGenerator(Context context, ListenableFuture<Bundle> bundleFuture, SignalsSource source, SignalsExecutor signalsDispatcher) {
        this.signalsDispatcher = signalsDispatcher;
    }

    /** The names of the signals the bundle holds. */
    static ArrayList<String> getSignalList(SignalsGenerator generator, Bundle bundle) {
        return new ArrayList<>(bundle.keySet());
    }

    static zzsh.zzj.zzb getSignalInfo(SignalsGenerator generator, Bundle bundle) {
        return new zzsh.zzj.zzb();
    }

    zzsh.zzh getSignalsMessage(Bundle bundle) {
        return new zzsh.zzh();
    }
}

final class SignalsTask {
    SignalsTask(SignalsCallback callback, boolean forceRefresh, ArrayList<String> signals, zzsh.zzh message, zzsh.zzj.zzb info) {
    }
}
