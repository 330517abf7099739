/*
 * Shows a dialog with cancel and watch buttons. Watching loads a rewarded video through the Mobile
 * Ads SDK and shows it as soon as it loads. onRewarded only sets a flag, and the close callback
 * reads that flag, so the action runs after the video is gone. Every outcome, close or load
 * failure, dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.fastvpn.proxychanger.surfvpn.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Offers a rewarded video when the user has too few coins for a premium server. A video watched
 * to its reward runs the given action once it closes; cancelling, or no video to show, runs
 * nothing.
 */
public class RewardVideoDialog extends BaseDialog {
    private final Runnable onRewarded;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Set only by onRewarded and never cleared; the close callback reads it to decide whether the
     * action runs.
     */
    private boolean rewarded;

    public RewardVideoDialog(Context context, Runnable onRewarded) {
        super(context);
        this.onRewarded = onRewarded;
    }

    @Override
    protected View createView() {
        View view = View.inflate(getDialogContext(), R.layout.dialog_reward_video, null);
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismissDialog());
        view.findViewById(R.id.btn_watch_video).setOnClickListener(v -> {
            // Disabled before loading so repeated taps start no more loads; it stays off because
            // every outcome dismisses the dialog.
            v.setEnabled(false);
            loadVideo();
        });
        return view;
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    private void loadVideo() {
        // The listener is set before loadAd so that the load's callbacks reach it.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getDialogContext());
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Shown at once, so the user needs no second tap once the video is ready.
                rewardedVideoAd.show();
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // The dialog closes first; if the user closes the video before the reward, the
                // flag is still false and nothing runs.
                dismissDialog();
                if (rewarded) onRewarded.run();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                rewarded = true;
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                Toast.makeText(getDialogContext(), R.string.reward_video_none, Toast.LENGTH_SHORT).show();
                dismissDialog();
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });
        // A placement switched off in the remote config asks with no unit, which fills nothing.
        RemoteConfig config = RemoteConfig.getInstance();
        // An enabled placement that has no reward_video unit also gets the empty default.
        String unit = config.isAdEnabled("reward_video_live") ? config.getDfpAdUnitId("reward_video", "") : "";
        rewardedVideoAd.loadAd(unit, new PublisherAdRequest.Builder().build());
    }
}
