/*
 * Sets up process-wide services when the application process starts. onCreate runs a fixed chain
 * of initializers: fonts, a shared OkHttp client and Picasso singleton, Firebase with settings,
 * remote config, push-message tasks and consent, the CalreVel ad SDK, event logging, a background
 * job, notification routing and finally the Facebook SDK. Later steps lean on earlier ones:
 * notification images and native-ad images go through the Picasso singleton installed in
 * initImageLoader, and loadNativeAd reads RemoteConfig, which initFirebaseAndServices initializes.
 * The job dispatcher is created lazily and cached, so scheduling and cancelling share one
 * instance.
 */
package app;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.multidex.MultiDex;

import app.activity.MainActivity;
import app.service.MyJobservice;
import app.task.AppMessageExecuteTask;
import app.utils.AppLogEvent;
import app.lanvilia.remoteconfig.RmConfigApp;
import app.lanvilia.vpnalytic.messaging.MessagePayload;

import com.calrevel.CalreVel;
import com.calrevel.Channel;
import com.calrevel.channel.doubleclickforpublisher.DfpNativeOptions;
import com.calrevel.channel.fan.FANNativeOptions;
import com.calrevel.nativead.GenericNativeAd;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdAbsListener;
import com.calrevel.nativead.MatrixNativeAdView;
import com.calrevel.nativead.MatrixNativeAdViewListener;
import com.calrevel.nativead.template.TemplateStyle;
import com.calrevel.options.CalreVelOptions;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.fastvpn.proxychanger.surfvpn.R;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

import net.valvinex.common.latestrelease.LatestRelease;
import net.idik.lib.cipher.so.CipherClient;

import unnamed.CoinConfig;
import unnamed.RemoteConfig;
import unnamed.AppSettings;
import unnamed.ExecutionListener;
import unnamed.PushMessageHandler;
import unnamed.AdContainerListener;
import unnamed.NotificationListener;
import unnamed.MessageProcessor;
import unnamed.ImageLoader;
import unnamed.BaseApplication;
import unnamed.ConsentHelper;
import unnamed.ConsentViewerBuilder;
import unnamed.AppConfigBuilder;
import unnamed.AnalyticsInitializer;
import unnamed.FontManager;
import unnamed.AdLoggerProvider;

public class MyApplication extends BaseApplication {
    private final String logTag = "MyApplication";
    /**
     * Null until the first getJobDispatcher call, which creates and caches it; read it through
     * that method rather than directly.
     */
    private FirebaseJobDispatcher dispatcher;
    @Override
    public void onCreate() {
        // The base class setup runs first. initImageLoader must come before anything that calls
        // Picasso.get(), because Picasso.setSingletonInstance throws once a singleton already
        // exists. AppLogEvent.init must have run before the notification listener callbacks fire,
        // since they call AppLogEvent.getInstance().
        super.onCreate();
        initSettings();
        initImageLoader();
        initFirebaseAndServices();
        initCalreVel();
        AppLogEvent.init(this);
        scheduleJob();
        initNotificationRouting();
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
    }

    private void initImageLoader() {

        // One OkHttp client is shared by the analytics initializer and the Picasso downloader.
        OkHttpClient appConfig = new AppConfigBuilder().buildClient();

        // The analytics initializer and the Picasso downloader both use this client instead of
        // building their own.
        AnalyticsInitializer.init(this, appConfig);

        // Init LatestRelease
        LatestRelease.init(this, new LatestRelease.Config(CipherClient.dkey(), true));

        Picasso picasso = new Picasso.Builder(this)
                .downloader(new OkHttp3Downloader(appConfig))
                .build();
        // This must run before any Picasso.get() call in the process, or Picasso will already have
        // built its default instance and this call throws.
        Picasso.setSingletonInstance(picasso);
    }

    @Override
    public Class getMainActivityClass() {
        // Returns MainActivity, the same class that notification routing opens.
        return MainActivity.class;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, lets classes in secondary dex files load on
        // devices that lack native multidex support.
        MultiDex.install(this);
    }

    /**
     * The terms and privacy URLs come from CipherClient. This is called at the end of
     * initFirebaseAndServices, after Firebase and the settings are ready.
     */
    private void initConsent() {
        ConsentHelper.init(
                this,
                new ConsentViewerBuilder()
                        .setTermsUrl(CipherClient.tos())
                        .setPrivacyUrl(CipherClient.pol())
        );
    }

    private void initSettings() {
        FontManager.init(this);
        FontManager.getInstance().setEnabled(true);
    }

    private void initFirebaseAndServices() {
        // The FirebaseApp returned here is handed to AppSettings, so this call has to come first.
        FirebaseApp firebaseApp = FirebaseApp.initializeApp(this);

        CoinConfig.init(this);
        AppSettings.init(new AppSettings.ConfigBuilder(this,
                CipherClient.dkey()
        ).withFirebaseApp(firebaseApp));

        RmConfigApp.initialize(new RmConfigApp.Options(this)
                .appCode(CipherClient.dkey()));


        RemoteConfig.init(this);

        // From API 28, WebView cannot share one data directory between several processes of the
        // same app. A per-process suffix avoids this, and it must be set before any WebView is
        // created in this process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix(MessageProcessor.getProcessName(this));
        }

        initOpsMessaging();
        initConsent();
    }



    private void initCalreVel() {

        // The AdMob app id is read from a string resource. FAN is enabled with its default
        // settings, and ad logging goes through AdLoggerProvider.LOGGER.
        CalreVel.initialize(this, new CalreVelOptions.Builder()
                .withAdMob(getApplicationContext().getString(R.string.id_admob))
                .enableLogger(AdLoggerProvider.LOGGER)
                .withFAN()
                .build());
    }

    private void initNotificationRouting() {

        // Notifications open MainActivity. Their images load through Picasso, with the launcher
        // icon as a placeholder. Each listener callback ignores its string argument and logs one
        // fixed AppLogEvent name, and message-center ad slots are filled by loadNativeAd.
        MessageProcessor.init(this)
                .setTargetActivity(
                        MainActivity.class
                )
                .setTriggers(
                        "vpn",
                        "msc_vpn"
                )
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void loadImage(ImageView imageView, String url) {
                        Picasso.get().load(url).placeholder(R.mipmap.ic_launcher).into(imageView);
                    }
                })
                .setListener(new NotificationListener() {
                    @Override
                    public void onReceived(String s) {
                        AppLogEvent.getInstance().log("MSC_RECEIVED");
                    }

                    @Override
                    public void onFirstOpened(String s) {
                        AppLogEvent.getInstance().log("MSC_FIRST_OPENED");
                    }

                    @Override
                    public void onNotificationOpened(String s) {
                        AppLogEvent.getInstance().log("MSC_NOTI_OPENED");
                    }

                    @Override
                    public void onDialogClick(String s) {
                        AppLogEvent.getInstance().log("MSC_DIALOG_CLICK");
                    }

                    @Override
                    public void onVideoClick(String s) {
                        AppLogEvent.getInstance().log("MSC_VIDEO_CLICK");
                    }
                })
                .setAdContainerListener(new AdContainerListener() {
                    @Override
                    public void onLoadAd(ViewGroup viewGroup) {
                        // Called with the container the message center provides; loadNativeAd
                        // replaces the container's contents and toggles its visibility.
                        loadNativeAd(viewGroup);
                    }
                })
        ;
    }

    private void initOpsMessaging() {
        // Push messages with task code "A" are executed by AppMessageExecuteTask, and the listener
        // reports their life cycle to Firebase Analytics.
        PushMessageHandler.getInstance()
                .registerTask(
                        //Task Code
                        "A",
                        AppMessageExecuteTask.class
                )
                .setListener(new ExecutionListener() {
                    @Override
                    public void onReceived(MessagePayload messagePayload) {
                        // Falls back to "OPS_Received_APPMSG" when the payload has no info.
                        // Otherwise the type and id are appended, so type "promo" with id 7 gives
                        // "OPS_Received_promo_7".
                        String eventName = "OPS_Received_" + "APPMSG";
                        if (messagePayload.getInfo() != null) {
                            eventName = "OPS_Received_" + messagePayload.getInfo().getType() + "_" + messagePayload.getInfo().getId();
                        }
                        FirebaseAnalytics
                                .getInstance(MyApplication.this)
                                .logEvent(eventName, new Bundle());
                    }

                    @Override
                    public void onExecuted(MessagePayload messagePayload) {
                        // Same naming as onReceived with an "OPS_Executed_" prefix, so a payload
                        // without info logs "OPS_Executed_APPMSG".
                        String eventName = "OPS_Executed_" + "APPMSG";
                        if (messagePayload.getInfo() != null) {
                            eventName = "OPS_Executed_" + messagePayload.getInfo().getType() + "_" + messagePayload.getInfo().getId();
                        }
                        FirebaseAnalytics
                                .getInstance(MyApplication.this)
                                .logEvent(eventName, new Bundle());
                    }

                    @Override
                    public void onEvent(String eventName) {
                        // Forwards the handler's own event names to Firebase unchanged, with no
                        // parameters.
                        FirebaseAnalytics
                                .getInstance(getApplicationContext())
                                .logEvent(eventName, new Bundle());
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
        ;

    }

    /**
     * Builds FAN and DFP options from remote-config keys and puts a fresh ad view into the
     * container. It then loads an ad that shows the container on success and hides it on failure.
     */
    private void loadNativeAd(final ViewGroup container) {

        MatrixNativeAdView matrixNativeAdView = new MatrixNativeAdView(container.getContext());
        // FAN is switched on by the boolean "nt_message_center_live". Its unit id comes from
        // "nt_message_center" and defaults to an empty string.
        FANNativeOptions fanNativeOptions = new FANNativeOptions.Builder()
                .setEnabled(RemoteConfig.getInstance().getBoolean("nt_message_center_live"))
                .setAdUnitId(RemoteConfig.getInstance().getString("nt_message_center", ""))
                .build();
        // DFP reads the same two keys through the DFP-specific getters. The literal is the
        // fallback unit id passed to getDfpAdUnitId.
        DfpNativeOptions dfpNativeOptions = new DfpNativeOptions.Builder()
                .setAdUnitId(RemoteConfig.getInstance().getDfpAdUnitId("nt_message_center", "Y2EtbWItYXBwLXB1Yi0zNzYyMjU0NzcxMzc1NTc5LzIxODMxMzk3NjM0"))
                .setEnabled(RemoteConfig.getInstance().isDfpEnabled("nt_message_center_live"))
                .setAdvanced(true)
                .build();

        // Clearing first keeps only one ad view in the container, even when the same container is
        // filled more than once.
        container.removeAllViews();
        container.addView(matrixNativeAdView);

        // The remote-config key "p_nt_message_center" decides the order in which the networks are
        // tried.
        new MatrixNativeAd.Builder(this)
                .setDfpOptions(dfpNativeOptions)
                .setFANOptions(fanNativeOptions)
                .setAdPriority(RemoteConfig.getInstance().getAdPriority("p_nt_message_center"))
                .setAdPlacementName("message_center")
                .setAdView(matrixNativeAdView, new MatrixNativeAdViewListener() {
                    @Override
                    public void loadIcon(String url, ImageView imageView) {
                        // fit() resizes the image to the ImageView's measured bounds.
                        Picasso.get().load(url)
                                .fit()
                                .into(imageView);
                    }

                    @Override
                    public void loadAdChoice(String url, ImageView imageView) {
                        // Any exception from Picasso here is printed and dropped, so the ad-choice
                        // image cannot abort ad rendering. The icon and banner loaders have no
                        // such guard.
                        try {
                            Picasso.get()
                                    .load(url)
                                    .into(imageView);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void loadBanner(String url, ImageView imageView) {
                        Picasso.get().load(url).into(imageView);
                    }
                })
                .setTemplateStyle(TemplateStyle.BANNER_2)
                .setListener(new MatrixNativeAdAbsListener() {
                    @Override
                    public void onAdLoaded(GenericNativeAd ad) {
                        super.onAdLoaded(ad);
                        // The container becomes visible only once an ad has actually loaded.
                        container.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(GenericNativeAd ad, Channel channel, String message, int errorCode) {
                        super.onAdFailedToLoad(ad, channel, message, errorCode);
                        // Hiding the container on failure means an empty ad slot takes up no
                        // space.
                        container.setVisibility(View.GONE);
                    }
                })
                .build()
                .load();
    }

    public FirebaseJobDispatcher getJobDispatcher() {
        // Created on first use with the Google Play driver; later calls return the same instance.
        if (dispatcher == null) {
            GooglePlayDriver driver = new GooglePlayDriver(this);
            dispatcher = new FirebaseJobDispatcher(driver);
        }
        return dispatcher;
    }

    private void scheduleJob() {

        // mustSchedule throws if scheduling fails. In that case the trace is printed and any job
        // with the same tag is cancelled, so startup carries on.
        Job myJob = buildJob(getJobDispatcher());
        try {
            getJobDispatcher().mustSchedule(myJob);
        } catch (Exception e) {
            e.printStackTrace();
            getJobDispatcher().cancel(myJob.getTag());
        }
    }

    private Job buildJob(final FirebaseJobDispatcher dispatcher) {
        // The job runs MyJobservice right away and survives reboots (Lifetime.FOREVER). It retries
        // with a linear backoff, and setReplaceCurrent(true) replaces a pending job with the same
        // tag, so scheduling it on every launch does not stack copies.
        return dispatcher.newJobBuilder()
                .setService(MyJobservice.class)
                .setTag("SurfVPN-JOB")
                .setTrigger(Trigger.NOW)
                .setLifetime(Lifetime.FOREVER)
                .setRetryStrategy(RetryStrategy.DEFAULT_LINEAR)
                .setReplaceCurrent(true)
                .build();
    }

}
