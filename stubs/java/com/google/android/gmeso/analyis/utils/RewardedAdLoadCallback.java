// Stand-in for the ad network's load callback: the two outcomes of RewardedAd.load.
package com.google.android.gmeso.analyis.utils;

public interface RewardedAdLoadCallback {
    void onRewardedAdFailedToLoad(AdError loadAdError);

    void onRewardedAdLoaded(RewardedAd ad);
}
