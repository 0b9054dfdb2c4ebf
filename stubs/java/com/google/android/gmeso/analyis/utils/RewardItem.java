// Stand-in for the ad network's reward, handed to the listener when a rewarded video has played out.
package com.google.android.gmeso.analyis.utils;

public class RewardItem {
}
