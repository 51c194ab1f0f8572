// Stand-in for com.facebook.ads.RewardedVideoAdListener (Audience Network SDK 6.x).
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
