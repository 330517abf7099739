/*
 * Shows a disconnect confirmation dialog and keeps a native ad inside it loaded. The constructor
 * inflates the layout and lets ButterKnife fill the annotated fields and wire the positive button
 * to onPositiveClicked. It then creates the AlertDialog and starts the first ad load. Each
 * dismissal reloads the existing ad, or runs a full load if none was built, so the next showing
 * has a fresh ad. An ad click also dismisses the dialog and so starts that reload. The activity is
 * reached only through a weak reference, so every use of it can meet null.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.activity.MainActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrevel.Channel;
import com.calrevel.channel.doubleclickforpublisher.DfpNativeOptions;
import com.calrevel.channel.fan.FANNativeOptions;
import com.calrevel.nativead.GenericNativeAd;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdMediaView;
import com.calrevel.nativead.MatrixNativeAdView;
import com.fastvpn.proxychanger.surfvpn.R;

import java.lang.ref.WeakReference;

import unnamed.AdViewErrorListener;
import unnamed.NativeAdLoadListener;
import unnamed.AdConfig;
import unnamed.RemoteConfig;

public final class DisconnectVpnDialog {
    @BindView(R.id.tv_dialog_message)
    TextView tvDialogMessage;

    @BindView(com.calrevel.R.id.native_ad_media_view)
    MatrixNativeAdMediaView nativeAdMediaView;

    @BindView(R.id.layout_ad_choice)
    FrameLayout layoutAdChoice;

    @BindView(R.id.layout_native_ad_icon)
    FrameLayout layoutNativeAdIcon;

    @BindView(R.id.iv_ads)
    ImageView ivAds;

    @BindView(R.id.native_ad_title)
    TextView nativeAdTitle;

    @BindView(R.id.native_ad_body)
    TextView nativeAdBody;

    @BindView(R.id.tv_cta_ads)
    TextView tvCtaAds;

    @BindView(R.id.tv_positive)
    TextView tvPositive;

    @BindView(R.id.layout_ad)
    ConstraintLayout layoutAd;

    @BindView(R.id.layout_ad_container)
    MatrixNativeAdView layoutAdContainer;

    private AlertDialog dialog;
    /**
     * Stays null until loadAd gets past the remote-config check and builds it. reloadAdOnDismiss
     * uses that null to choose between reload and a full load.
     */
    private MatrixNativeAd nativeAd;
    /**
     * Weak, so the dialog does not keep the activity alive. get() returns null once it is
     * collected, and the surrounding try blocks catch the exception that follows.
     */
    private WeakReference<MainActivity> activityRef;

    public DisconnectVpnDialog(MainActivity activity) {
        activityRef = new WeakReference<>(activity);
        final View view = View.inflate(this.activityRef.get(), R.layout.dialog_disconnect_vpn, null);
        // Binding has to come before anything touches the annotated fields, including hideAdViews
        // inside loadAd.
        ButterKnife.bind(this, view);
        this.dialog = new AlertDialog.Builder(this.activityRef.get(), R.style.DisconnectVpnAlertDialogTheme).setView(view).create();
        this.dialog.setOnDismissListener(dialogInterface -> reloadAdOnDismiss(dialogInterface));
        loadAd();
    }

    /**
     * Runs on every dismissal, whether from the positive button or an ad click. When the config
     * has ads off, nativeAd is still null, so each dismissal reruns loadAd and checks the flag
     * again.
     */
    private void reloadAdOnDismiss(DialogInterface dialogInterface) {
        if (nativeAd != null)
            nativeAd.reload();
        else
            loadAd();
    }

    @OnClick(R.id.tv_positive)
    void onPositiveClicked() {
        // Tells the activity first and only then closes the dialog. If the reference has been
        // cleared, the call throws and is caught, dismiss is skipped, and the dialog stays open.
        try {
            activityRef.get().onUserDisconnect();
            this.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialog() {
        try {
            // Skips showing when the activity is finishing or the dialog is already up, so
            // repeated calls do not open a second window.
            if (!activityRef.get().isFinishing() && !this.dialog.isShowing()) {
                this.dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides only the ad's content views. layoutAd and layoutAdContainer keep whatever visibility
     * they had.
     */
    private void hideAdViews() {
        nativeAdMediaView.setVisibility(View.GONE);
        layoutAdChoice.setVisibility(View.GONE);
        layoutNativeAdIcon.setVisibility(View.GONE);
        nativeAdTitle.setVisibility(View.GONE);
        nativeAdBody.setVisibility(View.GONE);
        tvCtaAds.setVisibility(View.GONE);
        ivAds.setVisibility(View.GONE);
    }

    private void loadAd() {
        try {
            AdConfig remoteConfig = RemoteConfig.getInstance();
            // One flag gates the whole ad. When it is off, nothing is built and nativeAd stays
            // null. The enable flags read the key ending in _live, the ad unit ids use the base
            // key, and the priority uses the p_-prefixed key.
            boolean enabled = remoteConfig.isAdEnabled("nt_dialog_disconnect_live");

            if (!enabled) {
                hideAdViews();
                return;
            }

            FANNativeOptions fanNativeOptions = new FANNativeOptions.Builder()
                    .setEnabled(remoteConfig.isFanEnabled("nt_dialog_disconnect_live"))
                    .setAdUnitId(remoteConfig.getFanAdUnitId("nt_dialog_disconnect", ""))
                    .build();

            DfpNativeOptions dfpNativeOptions = new DfpNativeOptions.Builder()
                    .setAdUnitId(remoteConfig
                            .getDfpAdUnitId("nt_dialog_disconnect", "Y2EtbWItYXBwLXB1Yi0zNzYyMjU0NzcxMzc1NTc5LzIxODMxMzI2NDIx"))
                    .setEnabled(remoteConfig.isDfpEnabled("nt_dialog_disconnect_live"))
                    .setAdvanced(true)
                    .build();

            // Set on the options object that is already built, before it is handed to the ad
            // builder below.
            fanNativeOptions.setHasMediaView(true);

            nativeAd = new MatrixNativeAd.Builder(activityRef.get())
                    .setFANOptions(fanNativeOptions)
                    .setDfpOptions(dfpNativeOptions)
                    .setAdPriority(remoteConfig.getAdPriority("p_nt_dialog_disconnect"))
                    .setAdPlacementName("dialog_disconnect")
                    .setListener(new NativeAdLoadListener() {
                        @Override
                        public void onAdLoaded(GenericNativeAd genericNativeAd) {
                            try {
                                super.onAdLoaded(genericNativeAd);

                                // Emptied first because every reload binds into these same
                                // container views, so each load starts from an empty choice
                                // container.
                                layoutAdChoice.removeAllViews();

                                layoutAdContainer.setVisibility(View.VISIBLE);
                                layoutAdContainer.setLayoutAd(layoutAd);
                                layoutAdContainer.setLayoutAdChoice(layoutAdChoice, true);
                                layoutAdContainer.setLayoutAdIcon(layoutNativeAdIcon, true);
                                layoutAdContainer.setAdTitle(nativeAdTitle, true);
                                layoutAdContainer.setAdBody(nativeAdBody, true);
                                layoutAdContainer.setMediaView(nativeAdMediaView, true, true);
                                layoutAdContainer.setAdCallToAction(tvCtaAds);
                                layoutAdContainer.setAdViewListener(new AdViewErrorListener(activityRef.get()));
                                // Comes last, after every slot view has been registered with the
                                // container.
                                layoutAdContainer.setAdView(genericNativeAd);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(GenericNativeAd ad, Channel channel, String message, int errorCode) {
                            super.onAdFailedToLoad(ad, channel, message, errorCode);

                            // Only this one error code hides the ad views. Any other failure
                            // leaves the views as they were.
                            if (errorCode == 20181214) {
                                hideAdViews();
                            }
                        }

                        @Override
                        public void onAdClicked(GenericNativeAd genericNativeAd) {
                            super.onAdClicked(genericNativeAd);
                            try {
                                // Dismissing here fires the dismiss listener, so a click also
                                // starts reloadAdOnDismiss.
                                dialog.dismiss();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    })
                    .build();

            nativeAd.load();
        } catch (Exception ex) {
            // Any exception while reading the config or building the ad is printed and swallowed,
            // so the dialog still works without an ad.
            ex.printStackTrace();
        }
    }
}
