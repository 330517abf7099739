// Stand-in for Google Mobile Ads (play-services-ads, not available): the reward a watched video grants.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
