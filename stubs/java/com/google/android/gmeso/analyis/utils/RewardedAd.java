// Stand-in for the ad network's rewarded video, which is not rebuilt here. It loads when the device
// has a connected network, and showing it plays the video out at once and hands on the reward.
// Like a real ad, each one shows once: a used ad shows nothing.
package com.google.android.gmeso.analyis.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class RewardedAd {
    private boolean shown;

    public static void load(Context context, String adUnit, AdRequest request, RewardedAdLoadCallback callback) {
        ConnectivityManager con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = con.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            callback.onRewardedAdFailedToLoad(new AdError("no network to load " + adUnit));
        } else {
            callback.onRewardedAdLoaded(new RewardedAd());
        }
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (shown) return;
        shown = true;
        listener.onUserEarnedReward(new RewardItem());
    }
}
