// Stand-in for the ad network's reward listener: str is told here that the user earned the reward.
package com.google.android.gmeso.analyis.utils;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
