// Stand-in for Google Mobile Ads (play-services-ads, not available): a rewarded video. A unit id answers one
// placeholder video, shown on the full-screen AdActivity; closing it completes the video and grants the reward.
// A blank unit id is no fill.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

public class RewardedVideoAd {
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Context context;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread. */
    public void loadAd(String adUnitId, PublisherAdRequest request) {
        final boolean fill = adUnitId != null && !adUnitId.trim().isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = fill;
            if (listener == null) return;
            if (fill) listener.onRewardedVideoAdLoaded();
            else listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded || listener == null) return;
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        // The SDK grants the reward when its video finishes and reports closing on dismissal; this
        // stub fires completed, rewarded and closed together when the screen closes.
        AdActivity.show(context, "Stand-in rewarded video", "A placeholder video; closing it grants the reward", () -> {
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem() {
            });
            listener.onRewardedVideoAdClosed();
        });
    }
}
