/*
 * Full-screen gift dialog that slides a gift box into view, plays a looping loading animation, and
 * after three seconds shows one of two ads. If the rewarded video has loaded it is shown;
 * otherwise an interstitial is loaded and shown, or a no-gift failure state appears on no-fill.
 * The rewarded load starts while the view is built. Its reward callback adds points and coins to
 * stored preferences. Control is spread across the layout listener, a shared animator listener
 * gated by animationPending, and a delayed Handler runnable, and onDismiss tears down the last
 * two.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import app.utils.AdUtil;
import app.utils.AppPreference;
import app.utils.TimeUtils;

import com.calrevel.Channel;
import com.calrevel.GenericAd;
import com.calrevel.channel.doubleclickforpublisher.DfpInterstitialOptions;
import com.calrevel.channel.fan.FANInterstitialOptions;
import com.calrevel.interstitial.GenericInterstitialAd;
import com.calrevel.interstitial.MatrixInterstitialAd;
import com.calrevel.interstitial.MatrixInterstitialAdListener;
import com.fastvpn.proxychanger.surfvpn.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HomeGiftDialog extends BaseDialog {
  private MatrixInterstitialAd interstitialAd;
  private RewardedVideoAd rewardedVideoAd;
  private ImageView giftFaceView;
  private ImageView giftBodyView;
  private Animation giftAnimation;
  private FrameLayout animationLayout;
  /**
   * Set when the slide-in starts and cleared at its first end, so the loading loop starts only
   * once even though the slide-out in showGiftSuccess fires the same listener.
   */
  private boolean animationPending = false;
  private Handler handler;

  public HomeGiftDialog(Context context) {
    super(context);
  }

  @Override
  protected View createView() {
    View view = View.inflate(getDialogContext(), R.layout.dialog_inter_home_gift, null);

    // The load starts here so it has the three-second delay to finish before the runnable checks
    // isLoaded.
    loadRewardedVideoAd();

    giftBodyView = (ImageView) view.findViewById(R.id.santa_gift_box_body);
    giftFaceView = (ImageView) view.findViewById(R.id.santa_gift_box_face);
    animationLayout = (FrameLayout) view.findViewById(R.id.animation_layout);

    giftAnimation = AnimationUtils.loadAnimation(getDialogContext(), R.anim.santa_gift_loading_anim);

    animationLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
          int oldTop, int oldRight, int oldBottom) {
        // Removing the listener first limits the slide-in to the first layout pass.
        animationLayout.removeOnLayoutChangeListener(this);
        // Shifts the layout up by its own bottom edge so it starts out of view. For example,
        // bottom 800 gives translationY -800, which animates to 0 over 600 ms.
        animationLayout.setTranslationY(-bottom);
        animationPending = true;

        // The listener set here stays on this view's property animator, so it also fires when the
        // slide-out in showGiftSuccess ends.
        animationLayout.animate()
            .translationY(0)
            .setListener(animatorListener)
            .setDuration(600L)
            .start();
      }
    });

    // A no-argument Handler uses the current thread's looper, so createView must run on a looper
    // thread. A dismissal before the 3 s cancels the runnable.
    handler = new Handler();
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        // The field is null when rewarded video is disabled by config, so that case falls back to
        // the interstitial as well.
        if (rewardedVideoAd == null || !rewardedVideoAd.isLoaded()) {
          loadInterstitialAd();
        } else {
          rewardedVideoAd.show();
          // The dialog is not dismissed here; it closes from the rewarded listener when the video
          // closes.
          showGiftSuccess();
        }
      }
    }, 3000L);

    return view;
  }

  private void loadInterstitialAd() {
    // With the placement disabled, the dialog closes without showing any ad or the failure art.
    if (!RemoteConfig.getInstance().isAdEnabled("it_home_gift_live")) {
      dismissDialog();
      return;
    }
    // Both channel flags, both ad unit ids and the priority are read from RemoteConfig each time
    // this runs.
    interstitialAd = new MatrixInterstitialAd.Builder(getDialogContext()).setEnabled(
        RemoteConfig.getInstance().isAdEnabled("it_home_gift_live"))
        .setFANOptions(new FANInterstitialOptions.Builder().setEnabled(
            RemoteConfig.getInstance().isFanEnabled("it_home_gift_live"))
            .setAdUnitId(RemoteConfig.getInstance().getFanAdUnitId("it_home_gift",
                ""))
            .build())
        .setDfpOptions(new DfpInterstitialOptions.Builder().setEnabled(
            RemoteConfig.getInstance().isDfpEnabled("it_home_gift_live"))
            .setAdUnitId(
                RemoteConfig.getInstance().getDfpAdUnitId("it_home_gift", "Y2EtbWItYXBwLXB1Yi04NzkyODI5OTkyNzc2OTI1LzIxODMxMzEwNDE2"))
            .build())
        .setAdPriority(RemoteConfig.getInstance().getAdPriority("p_it_home_gift"))
        .setAdPlacementName("home_gift")
        .setListener(new MatrixInterstitialAdListener() {
          @Override
          public void onAdClicked(GenericInterstitialAd ad) {

          }

          @Override
          public void onAdImpression(GenericInterstitialAd ad) {

          }

          @Override
          public void onAdDismissed(GenericInterstitialAd ad) {

          }

          @Override
          public void onAdLoaded(GenericAd ad) {
            // On load, the success art is started first, then the ad is shown, the shown flag is
            // saved, and the dialog is dismissed at once.
            showLoadedAd((GenericInterstitialAd) ad);
          }

          @Override
          public void onAdFailedToLoad(GenericAd ad, Channel channel, String errorMessage,
              int errorCode) {
            // Error codes other than no-fill do nothing, which leaves the dialog open with its
            // loading loop running.
            handleLoadFailure((GenericInterstitialAd) ad, channel, errorMessage, errorCode);
          }

          public void showLoadedAd(GenericInterstitialAd ad) {
            showGiftSuccess();
            ad.show();
            AppPreference.get(getDialogContext()).setShowAdsHomeGift(true);
            dismissDialog();
          }

          public void handleLoadFailure(GenericInterstitialAd ad, Channel channel,
              String errorMessage, int errorCode) {
            // only this error code ends the dialog with the failure state
            if (errorCode == GenericAd.ERROR_NO_FILL) {
              showGiftFailure();
              Toast.makeText(getDialogContext(), getDialogContext().getString(R.string.message_no_gift), Toast.LENGTH_SHORT)
                  .show();
              dismissDialog();
            }
          }
        })
        .build();

    interstitialAd.load();
  }

  private void loadRewardedVideoAd() {
    // The field stays null here, which the delayed runnable treats as not loaded.
    if (!RemoteConfig.getInstance().isAdEnabled("reward_video_live")) return;
    rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getDialogContext());
    // This listener replaces any earlier one on the instance, and onDismiss removes it again.
    rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
      @Override
      public void onRewardedVideoAdLoaded() {

      }

      @Override
      public void onRewardedVideoAdOpened() {
      }

      @Override
      public void onRewardedVideoStarted() {

      }

      @Override
      public void onRewardedVideoAdClosed() {
        // After a rewarded show, closing the video is the only path that dismisses the dialog.
        dismissDialog();
      }

      @Override
      public void onRewarded(RewardItem rewardItem) {
        // With rewards disabled, watching the video gives nothing, but the close callback still
        // dismisses the dialog.
        if (!RemoteConfig.getInstance().isRewardEnabled()) return;

        // increase reward point.
        int yesterday = TimeUtils.getDayOfMonth();
        // Today's day of month is stored under the "yesterday" preference before crediting. Each
        // reward then adds 150 to both totals, so 300 points and 150 coins become 450 and 300.
        AppPreference.get(getDialogContext()).setYesterday(yesterday);
        int point = AppPreference.get(getDialogContext()).getRewardPoint();
        AppPreference.get(getDialogContext()).setRewardPoint(point + 150);
        int coin = AppPreference.get(getDialogContext()).getCoinsToday();
        AppPreference.get(getDialogContext()).setCoinsToday(coin + 150);
        AppPreference.get(getDialogContext()).setRewardedHomeGift(true);
      }

      @Override
      public void onRewardedVideoAdLeftApplication() {

      }

      @Override
      public void onRewardedVideoAdFailedToLoad(int errorCode) {

      }

      @Override
      public void onRewardedVideoCompleted() {
      }
    });

    requestRewardedAd();
  }

  private void requestRewardedAd() {
    PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
    // Every id from the test device list is registered on the request before loading.
    for (String testDevice : AdUtil.getTestDeviceList()) {
      builder.addTestDevice(testDevice);
    }
    rewardedVideoAd.loadAd(RemoteConfig.getInstance()
        .getDfpAdUnitId("reward_video", "Y2EtbWItYXBwLXB1Yi0zNzYyMjU0NzcxMzc1NTc5LzIxODQxMjcyNjA3"),
        builder.build());
  }

  private final Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
    @Override
    public void onAnimationEnd(Animator animation) {
      // When the flag is false, the end of a later slide-out does not restart the loop.
      if (animationPending) {
        animationPending = false;
        // The face switches to the loading art, and the same Animation object drives both images.
        giftFaceView.setImageResource(R.drawable.christmas_gift_loading);
        giftBodyView.startAnimation(giftAnimation);
        giftFaceView.startAnimation(giftAnimation);
      }
    }
  };

  private void clearGiftAnimations() {
    giftBodyView.clearAnimation();
    giftFaceView.clearAnimation();
    // Cancelling the property animation also stops a slide that has not finished.
    animationLayout.animate().cancel();
  }

  public void showGiftSuccess() {
    // The loop is stopped first, then the success art shows, and after 1 s the layout slides up by
    // its bottom edge over 300 ms.
    giftBodyView.clearAnimation();
    giftFaceView.clearAnimation();
    giftBodyView.setImageResource(R.drawable.christmas_gift_success);
    giftFaceView.setVisibility(View.GONE);
    animationLayout.animate()
        .translationY(-animationLayout.getBottom())
        .setStartDelay(1000L)
        .setDuration(300L)
        .start();
  }

  public void showGiftFailure() {
    giftFaceView.setImageResource(R.drawable.christmas_gift_fail);
    // The failure art stays in place, because clearing stops both the loop and any slide.
    clearGiftAnimations();
  }

  /**
   * Ends the pending ad step and lets go of the app-wide rewarded video.
   */
  @Override
  public void onDismiss() {
    // A null token removes every callback and message posted to this handler.
    if (handler != null) handler.removeCallbacksAndMessages(null);
    // Detaching the listener keeps later reward callbacks from crediting points or calling
    // dismissDialog for this closed dialog.
    if (rewardedVideoAd != null) rewardedVideoAd.setRewardedVideoAdListener(null);
  }

  @Override
  protected boolean isFullScreen() {
    return true;
  }
}
